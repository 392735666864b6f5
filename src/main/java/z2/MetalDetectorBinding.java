/*
 * Holds the views of the activity_metal_detector_alt layout. inflate inflates the layout with no
 * parent, casts the root to ConstraintLayout and passes it to the private constructor. The
 * constructor fetches each child by id with RequiredViews.find and stores it in a public final
 * field. All lookups run during construction, so every field is assigned by the time inflate
 * returns.
 */
package z2;

import static databinding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chart.chartlib.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

/** Views of activity_metal_detector_alt (the other version's metal detector). */
public final class MetalDetectorBinding {
    /**
     * rootView alone is private, and getRoot is the way to reach it.
     */
    private final ConstraintLayout rootView;
    public final AppCompatImageView acivBack;
    /**
     * The buttons are MaterialCardView cards, while their icons are separate ImageView fields.
     */
    public final MaterialCardView playBtn;
    public final MaterialCardView muteBtn;
    public final MaterialCardView vibrateBtn;
    public final MaterialCardView flashLightBtn;
    public final ImageView playIcon;
    public final ImageView muteIcon;
    public final ImageView vibrateIcon;
    public final ImageView flashLightIcon;
    public final TextView textViewBx;
    public final TextView textViewBy;
    public final TextView textViewBz;
    public final TextView textViewTotal;
    public final ImageView myNeedle;
    public final ImageView meterImage;
    public final LineChart mChart;

    private MetalDetectorBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.acivBack = find(rootView, R.id.aciv_back);
        this.playBtn = find(rootView, R.id.playBtn);
        this.muteBtn = find(rootView, R.id.muteBtn);
        this.vibrateBtn = find(rootView, R.id.vibrateBtn);
        this.flashLightBtn = find(rootView, R.id.flashLightBtn);
        this.playIcon = find(rootView, R.id.playIcon);
        this.muteIcon = find(rootView, R.id.muteIcon);
        this.vibrateIcon = find(rootView, R.id.vibrateIcon);
        this.flashLightIcon = find(rootView, R.id.flashLightIcon);
        this.textViewBx = find(rootView, R.id.textViewBx);
        this.textViewBy = find(rootView, R.id.textViewBy);
        this.textViewBz = find(rootView, R.id.textViewBz);
        this.textViewTotal = find(rootView, R.id.textViewTotal);
        this.myNeedle = find(rootView, R.id.myNeedle);
        this.meterImage = find(rootView, R.id.meterImage);
        this.mChart = find(rootView, R.id.mChart);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MetalDetectorBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root element is not a
        // ConstraintLayout, and the inflated root is not attached to any parent.
        return new MetalDetectorBinding((ConstraintLayout) inflater.inflate(R.layout.activity_metal_detector_alt, null, false));
    }
}
