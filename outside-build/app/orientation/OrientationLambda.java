/*
 * One Kotlin Function1 with two behaviours, chosen by type. Type 0 turns raw sensor degrees into
 * an orientation state for the OrientationMonitor held in target. Any other type passes the number
 * to ViewAnimations.applyValue for the View held in target. Each branch casts target without
 * checking, so type and target must be paired correctly.
 */
package app.orientation;

import android.view.View;

import animation.ViewAnimations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rotation.OrientationMapping;

public final class OrientationLambda extends Lambda implements Function1 {
    public final Object target;
    public final int type;

    public OrientationLambda(Object orientationMonitor, int i) {
        super(1);
        this.type = i;
        this.target = orientationMonitor;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                int intValue = ((Number) obj).intValue();
                // round to the nearest multiple of 90 degrees
                int i = (intValue % 90 > 45 ? 1 : (intValue % 90 == 45 ? 0 : -1)) > 0 ? 1 : 0;
                // The final modulo folds a full turn back to zero, so 350 rounds to 360 and
                // becomes 0.
                Orientation deviceOrientation = OrientationMapping.fromDegrees((((i + (intValue / 90)) * 90) % 360));
                OrientationMonitor orientationMonitor = (OrientationMonitor) this.target;
                Orientation screenOrientation = orientationMonitor.device.getScreenOrientation();
                OrientationState orientationState = new OrientationState(deviceOrientation, screenOrientation);
                // Nothing is stored or reported unless the device orientation or the screen
                // orientation differs from the stored pair, so repeated readings that round to the
                // same value stay silent.
                if (!orientationState.equals(orientationMonitor.state)) {
                    orientationMonitor.state = orientationState;
                    Function1 listener = orientationMonitor.listener;
                    if (listener == null) {
                        Intrinsics.l("listener");
                        throw null;
                    } else {
                        listener.invoke(orientationState);
                    }
                }
                return Unit.INSTANCE;
            default:
                double doubleValue = ((Number) obj).doubleValue();
                ViewAnimations.applyValue((View) this.target, (float) doubleValue);
                return Unit.INSTANCE;
        }
    }
}
