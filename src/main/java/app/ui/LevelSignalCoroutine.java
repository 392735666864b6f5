/*
 * Checks whether the bubble level reads exactly level and, if so, signals it. A beep is posted to
 * the main thread and the device vibrates. Both toggles are read from the binding when this runs,
 * so a toggle flipped after the redraw still counts. The body runs straight through without
 * suspending.
 */
package app.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor.DalleDorActivity;

import databinding.ActivityBubbleLevelBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launched by the bubble-level redraw with the two angle strings it just formatted. When both read
 * "0" the level signal is given: a beep (RunnableAdapter kind 0) while the beep toggle is selected
 * and a 100 ms vibration while the vibrate toggle is selected.
 */
public final class LevelSignalCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DalleDorActivity activity;
    public final String formattedX;
    public final String formattedY;
    public final ActivityBubbleLevelBinding binding;

    public LevelSignalCoroutine(DalleDorActivity activity, String formattedX, String formattedY,
                                  ActivityBubbleLevelBinding binding, Continuation<?> completion) {
        this.activity = activity;
        this.formattedX = formattedX;
        this.formattedY = formattedY;
        this.binding = binding;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The test compares formatted text, so it fires only when both strings are exactly "0".
        // E.g. "0" and "1" does nothing, and "0.0" would not match.
        if ("0".equals(formattedX) && "0".equals(formattedY)) {
            if (binding.acivMuteUnmuteBeep.isSelected()) {
                try {
                    // The beep is handed to the main looper so it plays on the UI thread whatever
                    // dispatcher this runs on. A failure while posting is logged and does not stop
                    // the vibration step.
                    new Handler(Looper.getMainLooper()).post(new RunnableAdapter(activity, 0));
                } catch (Exception e) {
                    Log.e("Testing", "playBeepSound: " + e.getMessage(), e);
                }
            }
            Vibrator vibrator = activity.getVibrator();
            // A null Vibrator skips vibration without error.
            if (binding.acivVibrateUnVibrate.isSelected() && vibrator != null) {
                // API 26 and later take the VibrationEffect built by AudioFocusHelper. Older
                // versions use the plain duration call with 100 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(AudioFocusHelper.createVibrationEffect());
                } else {
                    vibrator.vibrate(100);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
