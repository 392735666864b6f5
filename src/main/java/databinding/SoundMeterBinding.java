/*
 * Holds the sound meter screen's views: the reading and its min, max and average texts, the needle
 * image, a line chart, and the start, stop and action cards. The constructor stores the thirteen
 * references as passed, with no checks, and getRoot returns the root layout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chart.chartlib.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

/** Views of activity_sound_meter, looked up by SoundMeterActivity. */
public final class SoundMeterBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView backButton;
    public final ConstraintLayout mainLayout;
    public final TextView valueText;
    public final LineChart mChart;
    /**
     * maxText, minText and avgText are not adjacent in the constructor, because materialCard sits
     * between max and min. Arguments must therefore follow the field order, not the grouping of
     * the names.
     */
    public final TextView maxText;
    public final MaterialCardView materialCard;
    public final TextView minText;
    public final TextView avgText;
    public final ImageView needle;
    public final CardView stopButton;
    public final CardView startButton;
    public final CardView actionCard;

    public SoundMeterBinding(ConstraintLayout root, AppCompatImageView backButton, ConstraintLayout mainLayout,
            TextView valueText, LineChart mChart, TextView maxText, MaterialCardView materialCard, TextView minText,
            TextView avgText, ImageView needle, CardView stopButton, CardView startButton, CardView actionCard) {
        this.root = root;
        this.backButton = backButton;
        this.mainLayout = mainLayout;
        this.valueText = valueText;
        this.mChart = mChart;
        this.maxText = maxText;
        this.materialCard = materialCard;
        this.minText = minText;
        this.avgText = avgText;
        this.needle = needle;
        this.stopButton = stopButton;
        this.startButton = startButton;
        this.actionCard = actionCard;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
