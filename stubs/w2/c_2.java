// Stand-in for the chart library's MPPointF (a point, 0/0 by default).
package w2;

public class c_2 {
    public float x, y;
}
