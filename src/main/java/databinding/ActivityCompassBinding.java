/*
 * Inflates the compass layout and checks that six child views exist before building the binding,
 * failing with the name of the first one not found. The binding then holds them with their view
 * types.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

/**
 * Binding of activity_compass (levelapp compass screen). The root carries the id "layout", so
 * layout is the root itself.
 */
public final class ActivityCompassBinding {

    public final ConstraintLayout rootView;
    /**
     * Same object as rootView, since the constructor assigns both from one argument.
     */
    public final ConstraintLayout layout;
    /**
     * Held as plain View, so only View methods such as setting a click listener apply without a
     * cast.
     */
    public final View backButton;
    public final View calibrateButton;
    public final View needlesCard;
    public final ImageView needleImage;
    public final ImageView dialImage;
    public final TextView degreeText;

    private ActivityCompassBinding(ConstraintLayout rootView, View backButton, View calibrateButton, View needlesCard,
                                   ImageView needleImage, ImageView dialImage, TextView degreeText) {
        this.rootView = rootView;
        this.layout = rootView;
        this.backButton = backButton;
        this.calibrateButton = calibrateButton;
        this.needlesCard = needlesCard;
        this.needleImage = needleImage;
        this.dialImage = dialImage;
        this.degreeText = degreeText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCompassBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_compass, null, false);
        // id always holds the id being looked up, so when a check fails it names that view.
        // Example: if back_button and calibrate_button are found but needles_card is not, id is
        // R.id.needles_card when the throw is reached.
        int id = R.id.back_button;
        View backButton = ViewBindings.findChildViewById(root, id);
        if (backButton != null) {
            id = R.id.calibrate_button;
            View calibrateButton = ViewBindings.findChildViewById(root, id);
            if (calibrateButton != null) {
                id = R.id.needles_card;
                View needlesCard = ViewBindings.findChildViewById(root, id);
                if (needlesCard != null) {
                    id = R.id.needle_image;
                    ImageView needleImage = ViewBindings.findChildViewById(root, id);
                    if (needleImage != null) {
                        id = R.id.dial_image;
                        ImageView dialImage = ViewBindings.findChildViewById(root, id);
                        if (dialImage != null) {
                            id = R.id.degree_text;
                            TextView degreeText = ViewBindings.findChildViewById(root, id);
                            if (degreeText != null) {
                                // All six were found. The root cast to ConstraintLayout fails with
                                // ClassCastException if the layout's root is another type.
                                return new ActivityCompassBinding((ConstraintLayout) root, backButton, calibrateButton,
                                        needlesCard, needleImage, dialImage, degreeText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
