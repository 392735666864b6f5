/*
 * Forwards raw orientation degrees from the platform orientation listener to the
 * orientationChanged callback, but only while canDetectOrientation() reports a usable sensor.
 */
package app.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationSensor extends OrientationEventListener {
    public Function1<? super Integer, Unit> orientationChanged;

    @Override
    public final void onOrientationChanged(int orientation) {
        if (this.canDetectOrientation()) {
            Function1<? super Integer, Unit> callback = this.orientationChanged;
            // The callback must be assigned before readings arrive; if it is unset, the call ends
            // with an exception rather than being skipped.
            if (callback == null) {
                Intrinsics.l("orientationChanged");
                throw null;
            }

            callback.invoke(orientation);
        }

    }

    public OrientationSensor(Context context) {
        super(context);
    }
}
