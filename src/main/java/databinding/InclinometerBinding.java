/*
 * Holds the inclinometer screen's widgets after they have been found elsewhere: the dial and its
 * overlay images, the angle texts, and the toggle and settings controls. The constructor stores
 * the references without null checks, so a missing view surfaces only when a caller later uses the
 * null field.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/** Views of activity_inclinometer; InclinometerActivity looks them up and builds this holder. */
public final class InclinometerBinding {
    public final RelativeLayout rootView;
    public final AppCompatButton button;
    public final ImageView dialView;
    public final ImageView lowerIndicator;
    public final ImageView needleView;
    public final ImageView pointerView;
    /**
     * Three distinct angle labels are held: angleLabel, mirrorAngleLabel and negativeAngleLabel.
     * Setting text on one does not change the others.
     */
    public final TextView angleLabel;
    public final ImageView scaleView;
    public final ImageView settingsImage;
    public final TextView mirrorAngleLabel;
    /**
     * This RelativeLayout is held separately from rootView; getRoot returns rootView, not this
     * field.
     */
    public final RelativeLayout mainLayout;
    public final TextView negativeAngleLabel;
    public final ImageView toggleImage;
    public final ImageView upperIndicator;

    public InclinometerBinding(RelativeLayout rootView, AppCompatButton button, ImageView dialView, ImageView lowerIndicator,
            ImageView needleView, ImageView pointerView, TextView angleLabel, ImageView scaleView, ImageView settingsImage,
            TextView mirrorAngleLabel, RelativeLayout mainLayout, TextView negativeAngleLabel, ImageView toggleImage,
            ImageView upperIndicator) {
        this.rootView = rootView;
        this.button = button;
        this.dialView = dialView;
        this.lowerIndicator = lowerIndicator;
        this.needleView = needleView;
        this.pointerView = pointerView;
        this.angleLabel = angleLabel;
        this.scaleView = scaleView;
        this.settingsImage = settingsImage;
        this.mirrorAngleLabel = mirrorAngleLabel;
        this.mainLayout = mainLayout;
        this.negativeAngleLabel = negativeAngleLabel;
        this.toggleImage = toggleImage;
        this.upperIndicator = upperIndicator;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
