// Stand-in for the chart library's ChartData: a/b y max/min, c/d x max/min, e/f left-axis max/min,
// g/h right-axis max/min, i the data sets.
package p2;

import java.util.List;
import o2.i_2;

public class d_2 {
    public float a, b, c, d, e, f, g, h;
    public List<t2.e> i;

    /** notifyDataChanged: recomputes the bounds over every data set. */
    public void a() {
        a = -Float.MAX_VALUE; b = Float.MAX_VALUE; c = -Float.MAX_VALUE; d = Float.MAX_VALUE;
        e = -Float.MAX_VALUE; f = Float.MAX_VALUE; g = -Float.MAX_VALUE; h = Float.MAX_VALUE;
        if (i == null) return;
        for (t2.e set : i) b(set);
    }

    /** calcMinMax of one data set. */
    public void b(t2.e set) {
        if (!(set instanceof g_2)) return;
        g_2 s = (g_2) set;
        if (s.o == null || s.o.isEmpty()) return;
        a = Math.max(a, s.p); b = Math.min(b, s.q); c = Math.max(c, s.r); d = Math.min(d, s.s);
        if (s.d == i_2.a_2.RIGHT) { g = Math.max(g, s.p); h = Math.min(h, s.q); }
        else { e = Math.max(e, s.p); f = Math.min(f, s.q); }
    }

    /** getDataSetByIndex. */
    public t2.e c(int index) {
        return i == null || index < 0 || index >= i.size() ? null : i.get(index);
    }

    /** getDataSetCount. */
    public int d() { return i == null ? 0 : i.size(); }
}
