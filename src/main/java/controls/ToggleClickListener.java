/*
 * Flips a boolean held on the target activity and refreshes its icon, with kind choosing the
 * activity class and the flag. The listener writes the activity's public fields directly rather
 * than going through methods.
 */
package controls;

import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer.InclinometerActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector.MetalDetectorActivity;

/**
 * kind 0: inclinometer hold/freeze (the redraw skips while paused). kind 2: metal detector beep
 * on/off.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ToggleClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                InclinometerActivity a = (InclinometerActivity) activity;
                a.paused = !a.paused;
                // The icon shows the next action: after pausing it becomes play, and after
                // resuming it becomes pause.
                a.getBinding().toggleImage.setImageResource(a.paused ? R.drawable.play : R.drawable.pause);
                break;
            }
            case 2: {
                MetalDetectorActivity a = (MetalDetectorActivity) activity;
                // The new value is the opposite of the card's current selected state, not of the
                // old flashEnabled, so the card decides the result; updateFlashIcon then receives
                // that same value.
                a.flashEnabled = !a.getBinding().flashCard.isSelected();
                a.updateFlashIcon(a.flashEnabled);
                break;
            }
            default:
                break;
        }
    }
}
