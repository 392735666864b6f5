/*
 * Holds the views of the compass_screen layout, and is built only through inflate. inflate
 * inflates the layout with no parent, then looks up seven required children by id in a fixed order
 * and stops at the first one that is absent. Only when all seven are found does it wrap the root,
 * cast to ConstraintLayout, in a new binding. Otherwise it throws a NullPointerException that
 * names the resource of the missing id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

/**
 * Binding of compass_screen, the other version's compass screen.
 */
public final class CompassBinding {

    public final ConstraintLayout rootView;
    /**
     * These three are typed as plain View, so callers get only View methods on them unless they
     * cast.
     */
    public final View acivBack;
    public final View acivCalibrate;
    public final View selectCompassBtn;
    public final ImageView acivNeedle;
    public final ImageView acivDial;
    public final TextView actvDegree;
    public final FrameLayout flAdaptiveBannerCompass;

    private CompassBinding(ConstraintLayout rootView, View acivBack, View acivCalibrate, View selectCompassBtn,
                           ImageView acivNeedle, ImageView acivDial, TextView actvDegree,
                           FrameLayout flAdaptiveBannerCompass) {
        this.rootView = rootView;
        this.acivBack = acivBack;
        this.acivCalibrate = acivCalibrate;
        this.selectCompassBtn = selectCompassBtn;
        this.acivNeedle = acivNeedle;
        this.acivDial = acivDial;
        this.actvDegree = actvDegree;
        this.flAdaptiveBannerCompass = flAdaptiveBannerCompass;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CompassBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout root itself is returned, detached,
        // and the caller adds it to a window or parent.
        View root = inflater.inflate(R.layout.compass_screen, null, false);
        // id is overwritten before each lookup, so when one fails it still holds that view's id
        // for the message below.
        int id = R.id.aciv_back;
        View acivBack = ViewBindings.findChildViewById(root, id);
        if (acivBack != null) {
            id = R.id.aciv_calibrate;
            View acivCalibrate = ViewBindings.findChildViewById(root, id);
            if (acivCalibrate != null) {
                id = R.id.select_compass_btn;
                View selectCompassBtn = ViewBindings.findChildViewById(root, id);
                if (selectCompassBtn != null) {
                    id = R.id.aciv_needle;
                    ImageView acivNeedle = ViewBindings.findChildViewById(root, id);
                    if (acivNeedle != null) {
                        id = R.id.aciv_dial;
                        ImageView acivDial = ViewBindings.findChildViewById(root, id);
                        if (acivDial != null) {
                            id = R.id.actv_degree;
                            TextView actvDegree = ViewBindings.findChildViewById(root, id);
                            if (actvDegree != null) {
                                id = R.id.fl_adaptive_banner_compass;
                                FrameLayout banner = ViewBindings.findChildViewById(root, id);
                                if (banner != null) {
                                    // The cast assumes the layout's root element is a
                                    // ConstraintLayout.
                                    return new CompassBinding((ConstraintLayout) root, acivBack, acivCalibrate,
                                            selectCompassBtn, acivNeedle, acivDial, actvDegree, banner);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any null lookup. For example, if aciv_dial is absent, id is R.id.aciv_dial
        // and getResourceName gives its full resource name.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
