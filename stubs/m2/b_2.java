// Stand-in for the chart library's Easing: a = the linear easing.
package m2;

import android.animation.TimeInterpolator;

public final class b_2 {
    private b_2() { }

    public static final TimeInterpolator a = input -> input;
}
