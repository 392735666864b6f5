// Stand-in for the chart library's XAxis; E is the label position.
package o2;

public class h_2 extends AxisBase {
    public enum a_2 { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public a_2 E = a_2.TOP;
}
