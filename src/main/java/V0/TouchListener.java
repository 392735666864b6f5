/*
 * Handles one finger stroke at a time. The x at ACTION_DOWN is compared with the x at ACTION_UP,
 * and a stroke longer than 100 px moves the activity's currentSlide by one, kept within 0 to 3,
 * before showSlide draws it.
 */
package V0;

import android.view.MotionEvent;
import android.view.View;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer.InclinometerInfoActivity;

/** Swipes on the info screen's touch area: left shows the next slide, right the previous one. */
public final class TouchListener implements View.OnTouchListener {
    public final InclinometerInfoActivity activity;
    /**
     * X of the last touch-down, read only when the matching ACTION_UP arrives.
     */
    private float downX;

    public TouchListener(InclinometerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A negative dx means the finger moved left. E.g. down at 400 and up at 250 gives
            // -150, which passes -100 and advances; a 60 px drift either way changes nothing.
            float dx = event.getX() - downX;
            if (dx < -100 && activity.currentSlide < 3) {
                activity.currentSlide++;
                activity.showSlide(activity.currentSlide);
            } else if (dx > 100 && activity.currentSlide > 0) {
                activity.currentSlide--;
                activity.showSlide(activity.currentSlide);
            }
        }
        // Consuming ACTION_DOWN is what keeps the later ACTION_UP of the same stroke coming to
        // this listener.
        return true;
    }
}
