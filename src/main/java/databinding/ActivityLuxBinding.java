/*
 * Inflates the lux-meter layout and resolves ten child views by id through RequiredViews.find. It
 * exposes them as public final fields and the root through getRoot.
 */
package databinding;

import static databinding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chart.chartlib.charting.charts.LineChart;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

/** Views of activity_lux (the other version's lux meter). */
public final class ActivityLuxBinding {
    private final ConstraintLayout rootView;
    /**
     * A chart view from the bundled charting library; the view with this id in the layout must be
     * of this type.
     */
    public final LineChart mChart;
    public final AppCompatImageView acivBack;
    /**
     * Play, pause and reset images. Each is looked up on its own, so their order here carries no
     * meaning.
     */
    public final AppCompatImageView playBtn;
    public final AppCompatImageView pasueBtn;
    public final AppCompatImageView resetBtn;
    public final ProgressBar progressBar;
    public final TextView luxValueTv;
    public final TextView minLxTV;
    public final TextView maxLxTV;
    public final TextView avgLxTV;

    /**
     * Private, so only inflate calls it. Each lookup's result is assigned to the field's own type,
     * so a view of a different class in the layout fails at that assignment.
     */
    private ActivityLuxBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.mChart = find(rootView, R.id.mChart);
        this.acivBack = find(rootView, R.id.acivBack);
        this.playBtn = find(rootView, R.id.playBtn);
        this.pasueBtn = find(rootView, R.id.pasueBtn);
        this.resetBtn = find(rootView, R.id.resetBtn);
        this.progressBar = find(rootView, R.id.progressBar);
        this.luxValueTv = find(rootView, R.id.luxValueTv);
        this.minLxTV = find(rootView, R.id.minLxTV);
        this.maxLxTV = find(rootView, R.id.maxLxTV);
        this.avgLxTV = find(rootView, R.id.avgLxTV);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLuxBinding inflate(LayoutInflater inflater) {
        // The cast assumes the layout has a ConstraintLayout root; the unattached inflation leaves
        // attaching to the caller.
        return new ActivityLuxBinding((ConstraintLayout) inflater.inflate(R.layout.activity_lux, null, false));
    }
}
