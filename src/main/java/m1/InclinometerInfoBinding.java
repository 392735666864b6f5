/*
 * Holds the views of the inclinometer info screen. The constructor only stores the references it
 * is given, with no lookup and no null check, and every field is final, so each field is exactly
 * what the caller passed.
 */
package m1;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import E5.SlideFourBinding;
import E5.SlideOneBinding;
import E5.SlideThreeBinding;
import E5.SlideTwoBinding;

/** Views of activity_inclinometer_info; InclinometerInfoActivity looks them up and builds this holder. */
public final class InclinometerInfoBinding {
    public final RelativeLayout root;
    public final AppCompatButton button;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    /**
     * One nested holder for each included slide layout, kept next to the slid1 to slid4 layouts.
     */
    public final SlideOneBinding slideOne;
    public final SlideTwoBinding slideTwo;
    public final SlideThreeBinding slideThree;
    public final SlideFourBinding slideFour;
    /**
     * container is a separate field from root, even though both are RelativeLayouts.
     */
    public final RelativeLayout container;
    public final RelativeLayout slid1;
    public final RelativeLayout slid2;
    public final RelativeLayout slid3;
    public final RelativeLayout slid4;
    public final RelativeLayout touchArea;

    /**
     * Arguments must come in the order of the fields. Many parameters share a type (six
     * RelativeLayouts and four ImageViews), so a swapped pair still compiles and wires the wrong
     * view.
     */
    public InclinometerInfoBinding(RelativeLayout root, AppCompatButton button, ImageView image1, ImageView image2,
            ImageView image3, ImageView image4, SlideOneBinding slideOne, SlideTwoBinding slideTwo,
            SlideThreeBinding slideThree, SlideFourBinding slideFour, RelativeLayout container, RelativeLayout slid1,
            RelativeLayout slid2, RelativeLayout slid3, RelativeLayout slid4, RelativeLayout touchArea) {
        this.root = root;
        this.button = button;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.slideOne = slideOne;
        this.slideTwo = slideTwo;
        this.slideThree = slideThree;
        this.slideFour = slideFour;
        this.container = container;
        this.slid1 = slid1;
        this.slid2 = slid2;
        this.slid3 = slid3;
        this.slid4 = slid4;
        this.touchArea = touchArea;
    }
}
