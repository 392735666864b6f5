/*
 * An immutable pair of device and screen orientation that is compared as a value.
 * OrientationLambda uses that comparison to tell a fresh reading apart from the stored one. equals
 * and hashCode are both built from the same two fields.
 */
package app.orientation;

import kotlin.jvm.internal.Intrinsics;

public final class OrientationState {
    public final Orientation deviceOrientation;
    public final Orientation screenOrientation;

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once. Otherwise the other object must be an OrientationState
        // whose two fields both match through Intrinsics.areEqual, which treats two nulls as
        // equal.
        if (this != other) {
            if (other instanceof OrientationState) {
                Orientation deviceOrientation = this.deviceOrientation;
                OrientationState state = (OrientationState)other;
                if (Intrinsics.areEqual(deviceOrientation, state.deviceOrientation) && Intrinsics.areEqual(this.screenOrientation, state.screenOrientation)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        Orientation deviceOrientation = this.deviceOrientation;
        int screenHash = 0;
        int deviceHash;
        if (deviceOrientation != null) {
            deviceHash = deviceOrientation.hashCode();
        } else {
            deviceHash = 0;
        }

        Orientation screenOrientation = this.screenOrientation;
        if (screenOrientation != null) {
            screenHash = screenOrientation.hashCode();
        }

        // Null fields hash as 0, so a state with both fields null hashes to 0, and equal states
        // always share a hash.
        return deviceHash * 31 + screenHash;
    }

    @Override
    public final String toString() {
        return "OrientationState(deviceOrientation=" + this.deviceOrientation + ", screenOrientation=" + this.screenOrientation + ")";
    }

    public OrientationState(Orientation deviceOrientation, Orientation screenOrientation) {
        this.deviceOrientation = deviceOrientation;
        this.screenOrientation = screenOrientation;
    }

}
