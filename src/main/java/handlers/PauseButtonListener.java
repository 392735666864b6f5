package handlers;

import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.LuxActivity;

/** The lux screen's pause button: recording stops and the play button takes its place. */
public final class PauseButtonListener implements View.OnClickListener {
    public final LuxActivity activity;

    public PauseButtonListener(LuxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setRecording(false);
        activity.getBinding().pasueBtn.setVisibility(View.GONE);
        activity.getBinding().playBtn.setVisibility(View.VISIBLE);
    }
}
