package W0;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/** One info page and its indicator image. */
public final class SlideItem {
    public final ImageView image;
    public final RelativeLayout layout;

    public SlideItem(ImageView image, RelativeLayout layout) {
        this.image = image;
        this.layout = layout;
    }
}
