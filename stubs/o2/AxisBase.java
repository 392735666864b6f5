// Stand-in for the chart library's axis base (obfuscated field names as the app sets them):
// C/B max/min label count, n label count, o force labels, a enabled, e_3 text colour, p grid lines, i grid colour,
// w/x custom minimum/maximum set, z/y minimum/maximum, A range.
package o2;

public class AxisBase {
    public int C = 25, B = 2, n = 6;
    public boolean o, a = true, p = true;
    public int e_3 = 0xFF000000, i = 0xFF808080;
    public boolean w, x;
    public float y, z, A;

    /** Axis range from the data, unless a custom minimum / maximum is set. */
    public void calculate(float dataMin, float dataMax) {
        float min = w ? z : dataMin;
        float max = x ? y : dataMax;
        if (Math.abs(max - min) == 0f) { max += 1f; min -= 1f; }
        z = min;
        y = max;
        A = Math.abs(max - min);
    }
}
