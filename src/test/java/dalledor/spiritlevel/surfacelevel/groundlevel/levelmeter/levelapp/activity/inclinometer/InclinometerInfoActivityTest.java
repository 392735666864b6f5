/*
 * Checks the four-slide info screen: the button steps forward and closes the screen after the last
 * slide, and horizontal swipes on the touch area move one slide at a time without passing either
 * end. assertSlide checks page visibility, indicator drawables and button text together for one
 * index.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import m1.InclinometerInfoBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InclinometerInfoActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test starts on a fresh activity at slide
     * 0.
     */
    private final InclinometerInfoActivity a = Robolectric.buildActivity(InclinometerInfoActivity.class).setup().get();

    /** Checks that only slide i shows and only its indicator is the rounded line. */
    private void assertSlide(int i) {
        InclinometerInfoBinding b = a.getBinding();
        View[] pages = {b.slid1, b.slid2, b.slid3, b.slid4};
        ImageView[] dots = {b.image1, b.image2, b.image3, b.image4};
        for (int k = 0; k < 4; k++) {
            assertEquals(k == i ? View.VISIBLE : View.GONE, pages[k].getVisibility());
            assertEquals(k == i ? R.drawable.ic_indicator_rounded_line : R.drawable.ic_indicator_dot,
                    shadowOf(dots[k].getDrawable()).getCreatedFromResId());
        }
        // Only the last slide (index 3) labels the button with the got-it text; the others show
        // next.
        assertEquals(a.getString(i == 3 ? R.string.got_it : R.string.next), b.button.getText().toString());
    }

    private void swipe(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        View area = a.getBinding().touchArea;
        // A down at fromX and an up at toX 10 ms later, both at y 50, form one horizontal swipe.
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void nextWalksTheFourSlidesAndGotItCloses() {
        assertSlide(0);
        for (int i = 1; i <= 3; i++) {
            a.getBinding().button.performClick();
            assertSlide(i);
        }
        a.getBinding().button.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void swipesMoveBetweenSlidesWithinTheEnds() {
        // On slide 0 a rightward swipe stays put and a leftward one advances; a 50-pixel move
        // changes nothing; four leftward swipes from slide 0 stop at slide 3.
        swipe(100, 500);
        assertSlide(0);
        swipe(500, 100);
        assertSlide(1);
        swipe(500, 450);
        assertSlide(1);
        swipe(100, 500);
        assertSlide(0);
        for (int i = 0; i < 4; i++) {
            swipe(500, 100);
        }
        assertSlide(3);
    }
}
