package E5;

import android.widget.ImageView;

/** The kept view of one inclinometer info slide: its background image. */
public final class SlideThreeBinding {
    public final ImageView image;

    public SlideThreeBinding(ImageView image) {
        this.image = image;
    }
}
