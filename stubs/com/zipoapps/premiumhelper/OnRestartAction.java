// Stand-in for the PremiumHelper library's coroutine block run on restart: shows the happy moment after a delay.
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OnRestartAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final long delayMs;
    private final PremiumHelper helper;
    private final Activity activity;
    private final int theme;

    public OnRestartAction(long delayMs, PremiumHelper helper, Activity activity, int theme, Object unused1, Object unused2) {
        this.delayMs = delayMs;
        this.helper = helper;
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> helper.happyMoment.show(activity, theme), delayMs);
        return Unit.INSTANCE;
    }
}
