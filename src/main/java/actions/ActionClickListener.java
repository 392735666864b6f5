/*
 * Copies the tilt that the sensor listener last reported into the inclinometer's tiltAngle, then
 * dismisses the activity's dialog. payload is cast to InclinometerActivity.
 */
package actions;

import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer.InclinometerActivity;

import app.chart.TiltSensorListener;

/** kind 2: the inclinometer dialog's reset makes the current tilt the zero and closes the dialog. */
public final class ActionClickListener implements View.OnClickListener {
    public final Object payload;
    public final int kind;

    public ActionClickListener(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        InclinometerActivity activity = (InclinometerActivity) payload;
        TiltSensorListener listener = activity.sensorListener;
        // With no listener the old tiltAngle stays, but the dialog still closes.
        if (listener != null) {
            activity.tiltAngle = listener.tilt;
        }
        activity.getDialog().dismiss();
    }
}
