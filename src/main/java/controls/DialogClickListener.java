/*
 * Dismisses a dialog that belongs to the activity it was built with. kind picks both the activity
 * class and the dialog getter. The activity is stored untyped and cast only inside the matching
 * branch, so one listener class serves both screens.
 */
package controls;

import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer.InclinometerActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel.SurfaceLevelActivity;

/** Close button of the calibration dialog: kind 0 inclinometer, kind 4 surface level. */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Held as Object, so its real class must match kind, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object activity;
    public final int kind;

    public DialogClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((InclinometerActivity) activity).getDialog().dismiss();
                break;
            case 4:
                ((SurfaceLevelActivity) activity).getLevelDialog().dismiss();
                break;
            // Any other kind is ignored without effect.
            default:
                break;
        }
    }
}
