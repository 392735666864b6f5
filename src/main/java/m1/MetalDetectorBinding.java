/*
 * Inflates the metal detector layout and binds its views in one step. inflate creates the detached
 * root view, and the private constructor looks up each id beneath it through RequiredViews.find.
 * The activity then uses getRoot() as its content and reaches controls, readings, needle and chart
 * through these final fields.
 */
package m1;

import static databinding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chart.chartlib.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

/** Views of activity_metal_detector (levelapp metal detector). */
public final class MetalDetectorBinding {
    private final ConstraintLayout rootView;
    /**
     * The same object as rootView, public under the layout's name so callers can address the whole
     * screen.
     */
    public final ConstraintLayout mainLayout;
    public final AppCompatImageView actionButton;
    /**
     * The cards and image views come in pairs; each icon is bound separately, so a caller can
     * change the icon without touching the card's own state.
     */
    public final MaterialCardView controlCard;
    public final AppCompatImageView playPauseButton;
    public final MaterialCardView flashCard;
    public final AppCompatImageView flashIcon;
    /**
     * ToolClickListener reads this card's selected state to flip the vibration flag.
     */
    public final MaterialCardView vibrationCard;
    public final AppCompatImageView vibrationIcon;
    public final MaterialCardView calibrateCard;
    public final AppCompatImageView torchIcon;
    public final MaterialCardView settingsCard;
    /**
     * Four text fields for the readings; this class only binds them and never writes to them.
     */
    public final TextView xValue;
    public final TextView yValue;
    public final TextView zValue;
    public final TextView fieldValue;
    public final AppCompatImageView needle;
    public final AppCompatImageView metalIndicator;
    public final LineChart mChart;

    /**
     * Private, so a binding exists only after inflate has created its layout.
     */
    private MetalDetectorBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.mainLayout = rootView;
        this.actionButton = find(rootView, R.id.actionButton);
        this.controlCard = find(rootView, R.id.controlCard);
        this.playPauseButton = find(rootView, R.id.playPauseButton);
        this.flashCard = find(rootView, R.id.flashCard);
        this.flashIcon = find(rootView, R.id.flashIcon);
        this.vibrationCard = find(rootView, R.id.vibrationCard);
        this.vibrationIcon = find(rootView, R.id.vibrationIcon);
        this.calibrateCard = find(rootView, R.id.calibrateCard);
        this.torchIcon = find(rootView, R.id.torchIcon);
        this.settingsCard = find(rootView, R.id.settingsCard);
        this.xValue = find(rootView, R.id.xValue);
        this.yValue = find(rootView, R.id.yValue);
        this.zValue = find(rootView, R.id.zValue);
        this.fieldValue = find(rootView, R.id.fieldValue);
        this.needle = find(rootView, R.id.needle);
        this.metalIndicator = find(rootView, R.id.metalIndicator);
        // The id name matches the one in LuxBinding, but the lookup stays under this root, so each
        // screen gets its own chart.
        this.mChart = find(rootView, R.id.mChart);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MetalDetectorBinding inflate(LayoutInflater inflater) {
        // A null parent without attaching returns the root alone; the cast requires the layout's
        // root to be a ConstraintLayout, or it throws ClassCastException.
        return new MetalDetectorBinding((ConstraintLayout) inflater.inflate(R.layout.activity_metal_detector, null, false));
    }
}
