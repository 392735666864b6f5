package b1;

import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.lux.LuxActivity;

/** The lux meter's start ripple: measuring begins and the ripple hides. kind names the call site. */
public final class StartClickListener implements View.OnClickListener {
    public final LuxActivity activity;
    public final int kind;

    public StartClickListener(LuxActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.setMeasuring(true);
        activity.startRippleShown = false;
        view.setVisibility(View.GONE);
    }
}
