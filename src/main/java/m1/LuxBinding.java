/*
 * Inflates the lux meter layout and binds its views once. inflate builds the root view, and the
 * private constructor resolves each id under that root through RequiredViews.find. Callers set
 * getRoot() as the content view; every field is fixed after construction.
 */
package m1;

import static databinding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chart.chartlib.charting.charts.LineChart;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

/** Views of activity_lux_meter (levelapp lux meter). */
public final class LuxBinding {
    private final ConstraintLayout rootView;
    /**
     * The same object as rootView, exposed publicly under the layout's own name.
     */
    public final ConstraintLayout luxRoot;
    public final LineChart mChart;
    public final AppCompatImageView btnBack;
    public final TextView rippleStart;
    public final AppCompatImageView controlButton;
    public final AppCompatImageView shareButton;
    public final AppCompatImageView resetButton;
    public final ProgressBar progressBar;
    public final TextView luxValue;
    public final TextView tvMinLuxValue;
    public final TextView tvMaxLuxValue;
    public final TextView avgLuxValue;

    /**
     * Private, so instances come only from inflate.
     */
    private LuxBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.luxRoot = rootView;
        // Ids are looked up under this root only, so the same id in another screen's layout does
        // not interfere.
        this.mChart = find(rootView, R.id.mChart);
        this.btnBack = find(rootView, R.id.btnBack);
        this.rippleStart = find(rootView, R.id.rippleStart);
        this.controlButton = find(rootView, R.id.controlButton);
        this.shareButton = find(rootView, R.id.shareButton);
        this.resetButton = find(rootView, R.id.resetButton);
        this.progressBar = find(rootView, R.id.progressBar);
        this.luxValue = find(rootView, R.id.luxValue);
        this.tvMinLuxValue = find(rootView, R.id.tvMinLuxValue);
        this.tvMaxLuxValue = find(rootView, R.id.tvMaxLuxValue);
        this.avgLuxValue = find(rootView, R.id.avgLuxValue);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LuxBinding inflate(LayoutInflater inflater) {
        // Null parent and no attach: the root comes back detached, and its XML layout params are
        // not applied until it is added, for example by setContentView. The cast requires the
        // layout's root to be a ConstraintLayout; any other root throws ClassCastException.
        return new LuxBinding((ConstraintLayout) inflater.inflate(R.layout.activity_lux_meter, null, false));
    }
}
