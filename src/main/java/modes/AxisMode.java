package modes;

/** Axes the surface level shows: the horizontal tube, the circular dial, or the vertical tube. */
public enum AxisMode {
    X_AXIS,
    BOTH,
    Y_AXIS
}
