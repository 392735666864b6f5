/*
 * Callback for a sensor sample with an integer state, optionally flagged.
 */
package app.dalledor.task;

import model.SensorSample;

public interface StateListener {
    void onEvent(SensorSample sample, int state);

    void onEventFlagged(SensorSample sample, int state, boolean flagged);
}
