/*
 * Works only through the LuxActivity it is given and holds no state of its own, so each click
 * rewrites the activity's stored readings, statistics and views directly.
 */
package handlers;

import android.view.View;

import app.chart.RealtimeChart;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.LuxActivity;

/** Clears the lux screen's readings, statistics, labels, progress bar and chart. */
public final class ResetButtonListener implements View.OnClickListener {
    public final LuxActivity activity;

    public ResetButtonListener(LuxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getLuxReadings().clear();
        // Sum is zeroed here and the reading list cleared above, so a later average starts from
        // nothing.
        activity.setLuxSum(0f);
        // Opposite extremes as starting values: any finite reading is below Float.MAX_VALUE and
        // above -Float.MAX_VALUE, so a less-than or greater-than check takes the first new reading
        // as both minimum and maximum.
        activity.setMinLux(Float.MAX_VALUE);
        activity.setMaxLux(-Float.MAX_VALUE);
        activity.getBinding().luxValueTv.setText("0");
        activity.getBinding().minLxTV.setText("0");
        activity.getBinding().maxLxTV.setText("0");
        activity.getBinding().avgLxTV.setText("0");
        activity.getBinding().progressBar.setProgress(0);
        RealtimeChart chart = activity.getChartManager();
        // With no chart yet, the reset still clears the numbers and skips the redraw.
        if (chart != null) {
            chart.setupChart();
        }
    }
}
