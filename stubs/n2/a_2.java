// Stand-in for the chart library's viewport job posted by the chart: with no renderer here it redraws the chart.
package n2;

import com.chart.chartlib.charting.charts.LineChart;

public class a_2 implements Runnable {
    private final LineChart chart;

    public a_2(LineChart chart) { this.chart = chart; }

    @Override public void run() { chart.invalidate(); }
}
