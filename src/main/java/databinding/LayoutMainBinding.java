/*
 * Binds the main content area from a root that is already inflated, finding its four tool cards
 * and the native ad frame. bind nests the lookups so each runs only when the previous one
 * succeeded, and throws a NullPointerException naming the first absent id. A binding it returns
 * therefore has all five views non-null.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

public final class LayoutMainBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout clDalleDor;
    public final ConstraintLayout clCompass;
    public final ConstraintLayout clSurfaceLevel;
    public final ConstraintLayout clOtherTools;
    public final FrameLayout nativeAdLayout2;

    private LayoutMainBinding(ConstraintLayout rootView, ConstraintLayout clDalleDor, ConstraintLayout clCompass,
            ConstraintLayout clSurfaceLevel, ConstraintLayout clOtherTools, FrameLayout nativeAdLayout2) {
        this.rootView = rootView;
        this.clDalleDor = clDalleDor;
        this.clCompass = clCompass;
        this.clSurfaceLevel = clSurfaceLevel;
        this.clOtherTools = clOtherTools;
        this.nativeAdLayout2 = nativeAdLayout2;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutMainBinding bind(View rootView) {
        // id advances with each lookup. For example, if cl_compass and cl_surface_level exist but
        // cl_other_tools does not, id ends at R.id.cl_other_tools and native_ad_layout2 is never
        // searched.
        int id = R.id.cl_dalle_dor;
        ConstraintLayout clDalleDor = ViewBindings.findChildViewById(rootView, id);
        if (clDalleDor != null) {
            id = R.id.cl_compass;
            ConstraintLayout clCompass = ViewBindings.findChildViewById(rootView, id);
            if (clCompass != null) {
                id = R.id.cl_surface_level;
                ConstraintLayout clSurfaceLevel = ViewBindings.findChildViewById(rootView, id);
                if (clSurfaceLevel != null) {
                    id = R.id.cl_other_tools;
                    ConstraintLayout clOtherTools = ViewBindings.findChildViewById(rootView, id);
                    if (clOtherTools != null) {
                        id = R.id.native_ad_layout2;
                        FrameLayout nativeAdLayout2 = ViewBindings.findChildViewById(rootView, id);
                        if (nativeAdLayout2 != null) {
                            // The root is cast only after all lookups succeed, so a root that is
                            // not a ConstraintLayout fails with a ClassCastException, not the
                            // missing-view message.
                            return new LayoutMainBinding((ConstraintLayout) rootView, clDalleDor, clCompass,
                                    clSurfaceLevel, clOtherTools, nativeAdLayout2);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
