/*
 * Connects an OrientationSensor to a type-0 OrientationLambda, so each sensor reading can update
 * state and notify listener. state starts with the default group orientation and the device's
 * current screen orientation. listener is not set here, so it must be assigned before a reading
 * produces a changed state. OrientationEventListener delivers readings only after enable() is
 * called on it.
 */
package app.orientation;

import android.content.Context;

import hardware.Device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationMonitor {
    public final Device device;
    public final OrientationSensor orientationSensor;
    public Function1<? super OrientationState, Unit> listener;
    public OrientationState state;

    public OrientationMonitor(Context context, Device device) {
        Intrinsics.g(context, "context");
        Intrinsics.g(device, "device");
        OrientationSensor sensor = new OrientationSensor(context);
        this.orientationSensor = sensor;
        this.device = device;
        OrientationLambda orientationLambda = new OrientationLambda(this, 0);
        Orientation initialOrientation = Orientation.Group.Default.INSTANCE;
        Orientation screenOrientation = device.getScreenOrientation();
        this.state = new OrientationState(initialOrientation, screenOrientation);
        this.orientationSensor.orientationChanged = orientationLambda;
    }
}
