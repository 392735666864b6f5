package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel;

import android.os.Handler;
import android.os.Looper;

import s8.a_2;

import t8.m_2;

/**
 * Shared factory. Each invoke() returns a new Handler bound to the main looper, so posted
 * runnables run on the UI thread.
 */
public final class HandlerFactory extends m_2 implements a_2<Handler> {
    public static final HandlerFactory INSTANCE = new HandlerFactory(0);

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }

    public HandlerFactory(int arity) {
        super(arity);
    }
}
