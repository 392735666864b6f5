package E5;

import android.widget.ImageView;

/** The kept view of one inclinometer info slide: its background image. */
public final class SlideFourBinding {
    public final ImageView image;

    public SlideFourBinding(ImageView image) {
        this.image = image;
    }
}
