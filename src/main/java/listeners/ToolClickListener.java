/*
 * One click handler for two screens: kind picks the action, and activity is cast to the type that
 * action expects, so a mismatched pair throws ClassCastException on the click.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector.MetalDetectorActivity;

/** kind 0: back (lux meter). kind 1: metal detector vibration on/off. */
public final class ToolClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ToolClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((Activity) activity).finish();
                break;
            case 1: {
                MetalDetectorActivity a = (MetalDetectorActivity) activity;
                // The new flag is the inverse of the card's current selection, not of the old
                // flag, so the card's selected state drives the toggle.
                a.vibrationEnabled = !a.getBinding().vibrationCard.isSelected();
                a.updateVibrationIcon(a.vibrationEnabled);
                break;
            }
            // Any other kind ignores the click.
            default:
                break;
        }
    }
}
