// Stand-in for the chart library's Utils: c = convertDpToPixel.
package w2;

import android.content.res.Resources;

public final class e {
    private e() { }

    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
