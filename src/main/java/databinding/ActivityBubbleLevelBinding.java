/*
 * Finds and keeps the bubble-level screen's views. inflate builds the layout, and the private
 * constructor looks up each child by id through RequiredViews.find. The result gives typed, final
 * access to those views plus the root.
 */
package databinding;

import static databinding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

/**
 * Views of the bubble-level screen (layout activity_bubble_level).
 */
public final class ActivityBubbleLevelBinding {

    /**
     * Private and read only through getRoot, so callers cannot reach it as a field.
     */
    private final LinearLayout rootView;

    public final AppCompatImageView acivBack;
    public final AppCompatImageView acivCorrection;
    public final AppCompatImageView acivMuteUnmuteBeep;
    public final AppCompatImageView acivVibrateUnVibrate;
    /**
     * Four colour swatch images, each looked up on its own; nothing in this class groups or
     * selects them.
     */
    public final AppCompatImageView acivColorBlue;
    public final AppCompatImageView acivColorOrange;
    public final AppCompatImageView acivColorRed;
    public final AppCompatImageView acivColorGreen;
    /**
     * Held with the base View type, so only View methods apply without a cast.
     */
    public final View viewCircle;
    public final View viewCenterBubble;
    public final AppCompatImageView acivCenterBubble;
    public final View viewVerticalTrack;
    public final AppCompatImageView acivBubbleVertical;
    public final AppCompatImageView acivBubbleVerticalEdge;
    public final AppCompatImageView acivBubbleVerticalEdgeLeft;
    public final AppCompatImageView acivBubbleVerticalEdgeRight;
    public final View viewHorizontalTrack;
    public final AppCompatImageView acivBubbleHorizontal;
    public final AppCompatImageView acivBubbleHorizontalEdge;
    public final AppCompatImageView acivBubbleHorizontalEdgeTop;
    public final AppCompatImageView acivBubbleHorizontalEdgeBottom;
    public final TextView tvAngleX;
    public final TextView tvAngleY;
    public final FrameLayout flAdaptiveBannerDalleDor;

    /**
     * Private, so inflate is the only way in. Each lookup assigns find's result to the field's
     * declared type, which means find is generic. The view in the layout must be of that type or a
     * subclass, or the assignment throws ClassCastException.
     */
    private ActivityBubbleLevelBinding(LinearLayout rootView) {
        this.rootView = rootView;
        acivBack = find(rootView, R.id.aciv_back);
        acivCorrection = find(rootView, R.id.aciv_correction);
        acivMuteUnmuteBeep = find(rootView, R.id.aciv_mute_unmute_beep);
        acivVibrateUnVibrate = find(rootView, R.id.aciv_vibrate_un_vibrate);
        acivColorBlue = find(rootView, R.id.aciv_color_blue);
        acivColorOrange = find(rootView, R.id.aciv_color_orange);
        acivColorRed = find(rootView, R.id.aciv_color_red);
        acivColorGreen = find(rootView, R.id.aciv_color_green);
        viewCircle = find(rootView, R.id.view_circle);
        viewCenterBubble = find(rootView, R.id.view_center_bubble);
        acivCenterBubble = find(rootView, R.id.aciv_center_bubble);
        viewVerticalTrack = find(rootView, R.id.view_vertical_track);
        acivBubbleVertical = find(rootView, R.id.aciv_bubble_vertical);
        acivBubbleVerticalEdge = find(rootView, R.id.aciv_bubble_vertical_edge);
        acivBubbleVerticalEdgeLeft = find(rootView, R.id.aciv_bubble_vertical_edge_left);
        acivBubbleVerticalEdgeRight = find(rootView, R.id.aciv_bubble_vertical_edge_right);
        viewHorizontalTrack = find(rootView, R.id.view_horizontal_track);
        acivBubbleHorizontal = find(rootView, R.id.aciv_bubble_horizontal);
        acivBubbleHorizontalEdge = find(rootView, R.id.aciv_bubble_horizontal_edge);
        acivBubbleHorizontalEdgeTop = find(rootView, R.id.aciv_bubble_horizontal_edge_top);
        acivBubbleHorizontalEdgeBottom = find(rootView, R.id.aciv_bubble_horizontal_edge_bottom);
        tvAngleX = find(rootView, R.id.tv_angle_x);
        tvAngleY = find(rootView, R.id.tv_angle_y);
        flAdaptiveBannerDalleDor = find(rootView, R.id.fl_adaptive_banner_dalle_dor);
    }

    public static ActivityBubbleLevelBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the root comes back unattached
        // and the caller must attach it. The cast requires the layout's root to be a LinearLayout.
        return new ActivityBubbleLevelBinding((LinearLayout) inflater.inflate(R.layout.activity_bubble_level, null, false));
    }

    /**
     * The same LinearLayout the constructor searched.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
