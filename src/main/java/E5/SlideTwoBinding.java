package E5;

import android.widget.ImageView;

/** The kept view of one inclinometer info slide: its background image. */
public final class SlideTwoBinding {
    public final ImageView image;

    public SlideTwoBinding(ImageView image) {
        this.image = image;
    }
}
