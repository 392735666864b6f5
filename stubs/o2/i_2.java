// Stand-in for the chart library's YAxis; H is the label position, a_2 the axis dependency.
package o2;

public class i_2 extends AxisBase {
    public enum a_2 { LEFT, RIGHT }

    public enum b_2 { OUTSIDE_CHART, INSIDE_CHART }

    public b_2 H = b_2.OUTSIDE_CHART;

    public i_2(a_2 dependency) { }
}
