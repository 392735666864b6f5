package E5;

import android.widget.ImageView;

/** The kept view of one inclinometer info slide: its background image. */
public final class SlideOneBinding {
    public final ImageView image;

    public SlideOneBinding(ImageView image) {
        this.image = image;
    }
}
