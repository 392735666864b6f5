/*
 * Holds the surface-level screen's views, all handed in through one positional constructor. The
 * class does no lookup or inflation itself. Every field is public and final, so callers read the
 * views directly, and nothing can replace a view after construction.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout activity_surface_level, built by SurfaceLevelActivity.ActivityBindingFactory. The root is
 * passed twice (rootView, coordinatorRoot). ivFrame, ivShadow, ivTubeX, ivTubeY are the horizontal tube's
 * bubble, end stop, bottom edge and top edge over vLineX; ivScaleX, ivScaleY, ivGrid, ivCenter the vertical
 * tube's bubble, end stop, left edge and right edge over vLineY.
 */
public final class ActivityBinding {
    public final CoordinatorLayout rootView;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivFrame;
    public final AppCompatImageView ivShadow;
    public final AppCompatImageView ivTubeX;
    public final AppCompatImageView ivTubeY;
    public final AppCompatImageView ivBubbleAlt;
    public final AppCompatImageView ivScaleX;
    public final AppCompatImageView ivScaleY;
    public final AppCompatImageView ivGrid;
    public final AppCompatImageView ivCenter;
    public final AppCompatImageView ivOpenDialog;
    public final AppCompatImageView ivDesign;
    /**
     * The six option images are declared in the order 2, 4, 0, 1, 3, 5, not by number, and the
     * constructor takes them in this same order. Because they share one type, a swapped argument
     * still compiles and silently binds the wrong image.
     */
    public final AppCompatImageView ivDesignOption2;
    public final AppCompatImageView ivDesignOption4;
    public final AppCompatImageView ivDesignOption0;
    public final AppCompatImageView ivDesignOption1;
    public final AppCompatImageView ivDesignOption3;
    public final AppCompatImageView ivDesignOption5;
    public final AppCompatImageView ivDialAnchor;
    public final AppCompatImageView ivBubbleMain;
    public final AppCompatImageView ivDial;
    public final AppCompatImageView ivToggle;
    public final AppCompatImageView ivMarker;
    public final AppCompatTextView actvCoordinatesX;
    public final AppCompatTextView actvCoordinatesY;
    /**
     * clYAxis is declared after coordinatorRoot rather than beside the other axis groups, and the
     * constructor parameters follow this declaration order exactly.
     */
    public final ConstraintLayout clBothAxes;
    public final ConstraintLayout clXAxis;
    public final ConstraintLayout clSurfaceDial;
    public final CoordinatorLayout coordinatorRoot;
    public final ConstraintLayout clYAxis;
    /**
     * Typed MaterialCardView, so card-specific setters can be called without casts.
     */
    public final MaterialCardView mcvPermission;
    public final MaterialCardView mcvInfo;
    /**
     * The three radio buttons are X axis, both, then Y axis, and they come in that same order
     * among the constructor parameters.
     */
    public final AppCompatRadioButton rbXAxis;
    public final AppCompatRadioButton rbBoth;
    public final AppCompatRadioButton rbYAxis;
    /**
     * Plain Views with no widget type, so only View methods are available on them without a cast.
     */
    public final View vMiddle;
    public final View vLineX;
    public final View vLineY;

    /**
     * Takes 39 views in field-declaration order and assigns each to its field unchanged. No
     * argument is checked for null, so a null view surfaces only when a caller uses that field.
     */
    public ActivityBinding(CoordinatorLayout rootView, AppCompatImageView ivBack, AppCompatImageView ivFrame,
            AppCompatImageView ivShadow, AppCompatImageView ivTubeX, AppCompatImageView ivTubeY,
            AppCompatImageView ivBubbleAlt, AppCompatImageView ivScaleX, AppCompatImageView ivScaleY,
            AppCompatImageView ivGrid, AppCompatImageView ivCenter, AppCompatImageView ivOpenDialog,
            AppCompatImageView ivDesign, AppCompatImageView ivDesignOption2, AppCompatImageView ivDesignOption4,
            AppCompatImageView ivDesignOption0, AppCompatImageView ivDesignOption1, AppCompatImageView ivDesignOption3,
            AppCompatImageView ivDesignOption5, AppCompatImageView ivDialAnchor, AppCompatImageView ivBubbleMain,
            AppCompatImageView ivDial, AppCompatImageView ivToggle, AppCompatImageView ivMarker,
            AppCompatTextView actvCoordinatesX, AppCompatTextView actvCoordinatesY, ConstraintLayout clBothAxes,
            ConstraintLayout clXAxis, ConstraintLayout clSurfaceDial, CoordinatorLayout coordinatorRoot,
            ConstraintLayout clYAxis, MaterialCardView mcvPermission, MaterialCardView mcvInfo,
            AppCompatRadioButton rbXAxis, AppCompatRadioButton rbBoth, AppCompatRadioButton rbYAxis, View vMiddle,
            View vLineX, View vLineY) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivFrame = ivFrame;
        this.ivShadow = ivShadow;
        this.ivTubeX = ivTubeX;
        this.ivTubeY = ivTubeY;
        this.ivBubbleAlt = ivBubbleAlt;
        this.ivScaleX = ivScaleX;
        this.ivScaleY = ivScaleY;
        this.ivGrid = ivGrid;
        this.ivCenter = ivCenter;
        this.ivOpenDialog = ivOpenDialog;
        this.ivDesign = ivDesign;
        this.ivDesignOption2 = ivDesignOption2;
        this.ivDesignOption4 = ivDesignOption4;
        this.ivDesignOption0 = ivDesignOption0;
        this.ivDesignOption1 = ivDesignOption1;
        this.ivDesignOption3 = ivDesignOption3;
        this.ivDesignOption5 = ivDesignOption5;
        this.ivDialAnchor = ivDialAnchor;
        this.ivBubbleMain = ivBubbleMain;
        this.ivDial = ivDial;
        this.ivToggle = ivToggle;
        this.ivMarker = ivMarker;
        this.actvCoordinatesX = actvCoordinatesX;
        this.actvCoordinatesY = actvCoordinatesY;
        this.clBothAxes = clBothAxes;
        this.clXAxis = clXAxis;
        this.clSurfaceDial = clSurfaceDial;
        this.coordinatorRoot = coordinatorRoot;
        this.clYAxis = clYAxis;
        this.mcvPermission = mcvPermission;
        this.mcvInfo = mcvInfo;
        this.rbXAxis = rbXAxis;
        this.rbBoth = rbBoth;
        this.rbYAxis = rbYAxis;
        this.vMiddle = vMiddle;
        this.vLineX = vLineX;
        this.vLineY = vLineY;
    }

    /**
     * Returns the first constructor argument unchanged.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
