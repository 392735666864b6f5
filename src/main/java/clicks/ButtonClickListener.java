/*
 * A shared click handler whose kind picks the screen that activity is cast to and the action
 * taken. For kind 0 it returns the chosen needle drawable id and its position to the caller as an
 * OK result, then finishes. kind 3 only finishes the activity, and other kinds do nothing.
 */
package clicks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.compass.NeedlesActivity;

/**
 * kind 0: the needle screen hands the chosen needle back to the compass and closes. kind 3: the
 * sound meter's back button.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ButtonClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                NeedlesActivity a = (NeedlesActivity) activity;
                // NeedleAdapter writes this on each tap, and it indexes compassImages to find the
                // chosen drawable.
                int selected = a.selectedPosition;
                Intent data = new Intent();
                data.putExtra("compassImageId", (int) a.compassImages.get(selected));
                data.putExtra("selectedPosition", selected);
                // setResult has to come before finish for the caller to receive these extras.
                a.setResult(Activity.RESULT_OK, data);
                a.finish();
                break;
            }
            case 3:
                ((Activity) activity).finish();
                break;
            default:
                break;
        }
    }
}
