package handlers;

import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.LuxActivity;

/** The lux screen's play button: recording starts and the pause button takes its place. */
public final class PlayButtonListener implements View.OnClickListener {
    public final LuxActivity activity;

    public PlayButtonListener(LuxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setRecording(true);
        activity.getBinding().playBtn.setVisibility(View.GONE);
        activity.getBinding().pasueBtn.setVisibility(View.VISIBLE);
    }
}
