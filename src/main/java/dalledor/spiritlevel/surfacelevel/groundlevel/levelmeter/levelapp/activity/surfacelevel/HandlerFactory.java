/*
 * Supplies a Handler bound to the main looper as a no-argument function for a lazy delegate, so
 * runnables posted through it run on the UI thread; INSTANCE is the shared function object.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandlerFactory extends Lambda<Handler> implements Function0<Handler> {
    public static final HandlerFactory INSTANCE = new HandlerFactory(0);

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }

    public HandlerFactory(int arity) {
        super(arity);
    }
}
