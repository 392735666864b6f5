package V0;

import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer.InclinometerInfoActivity;

/** kind 0: the info screen's button moves to the next slide, and on the last one closes the screen. */
public final class NextSlideClickListener implements View.OnClickListener {
    public final Object payload;
    public final int kind;

    public NextSlideClickListener(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        InclinometerInfoActivity activity = (InclinometerInfoActivity) payload;
        if (activity.currentSlide < 3) {
            activity.currentSlide++;
            activity.showSlide(activity.currentSlide);
        } else {
            activity.finish();
        }
    }
}
