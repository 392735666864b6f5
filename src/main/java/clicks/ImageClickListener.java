package clicks;

import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.compass.NeedlesActivity;

/**
 * Kind 0: the needle picker's back image closes the picker without a choice (RESULT_CANCELED).
 */
public final class ImageClickListener implements View.OnClickListener {

    public final NeedlesActivity activity;

    public final int kind;

    public ImageClickListener(NeedlesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
