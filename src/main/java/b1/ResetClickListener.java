/*
 * Returns the lux meter to its starting state: the reading list is emptied, the running total is
 * set to 0, and min and max are set to the far ends of the float range. Every label shows "0", and
 * the chart is set up again when one exists.
 */
package b1;

import android.view.View;

import app.chart.RealtimeChart;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.lux.LuxActivity;

import m1.LuxBinding;

/** Clears the lux meter's readings, statistics, labels, progress bar and chart. */
public final class ResetClickListener implements View.OnClickListener {
    public final LuxActivity activity;
    public final LuxBinding binding;

    public ResetClickListener(LuxActivity activity, LuxBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        activity.getReadings().clear();
        activity.setTotalLux(0f);
        // These extremes let any first reading, e.g. 120 lux, compare lower than min and higher
        // than max.
        activity.setMinValue(Float.MAX_VALUE);
        activity.setMaxValue(-Float.MAX_VALUE);
        binding.luxValue.setText("0");
        binding.tvMinLuxValue.setText("0");
        binding.tvMaxLuxValue.setText("0");
        binding.avgLuxValue.setText("0");
        binding.progressBar.setProgress(0);
        RealtimeChart chart = activity.getChartManager();
        // With no chart manager, the reset still clears the values and labels.
        if (chart != null) {
            chart.setupChart();
        }
    }
}
