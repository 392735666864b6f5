// Stand-in for the chart library's LineDataSet, with the obfuscated field names the app sets:
// a colours, b value colours, c label, d axis dependency, e_3 highlight enabled, g form, h/i form size/line width,
// j draw values, k draw icons, l icons offset, m value text size, n visible, o entries, p/q y max/min, r/s x max/min,
// t highlight colour, u/v vertical/horizontal highlight lines, w highlight line width, x fill colour, y fill alpha,
// z line width, A draw filled, B mode, C circle colours, D circle hole colour, E/F circle (hole) radius,
// G cubic intensity, H fill formatter, I draw circles, J draw circle hole.
package p2;

import com.chart.chartlib.charting.data.Entry;
import java.util.List;

public class g_2 implements t2.e {
    public enum a_2 { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    public List<Integer> a, b, C;
    public String c;
    public o2.i_2.a_2 d;
    public boolean e_3, j, k, n, u, v, A, I, J;
    public o2.e.c_2 g;
    public float h, i, m, p, q, r, s, w, z, E, F, G;
    public w2.c_2 l;
    public List<Entry> o;
    public int t, x, y, D;
    public a_2 B;
    public q2.b_2 H;

    public g_2(int unused) { }

    /** calcMinMax over all entries. */
    public void b0() {
        p = -Float.MAX_VALUE; q = Float.MAX_VALUE; r = -Float.MAX_VALUE; s = Float.MAX_VALUE;
        if (o == null) return;
        for (Entry entry : o) c0(entry);
    }

    /** calcMinMax for one entry. */
    public void c0(Entry entry) {
        if (entry == null) return;
        p = Math.max(p, entry.getY()); q = Math.min(q, entry.getY());
        r = Math.max(r, entry.getX()); s = Math.min(s, entry.getX());
    }

    /** getEntryForIndex. */
    public Entry s(int index) { return o.get(index); }

    /** setDrawValues(false). */
    @Override public void a() { j = false; }

    /** setHighlightEnabled(false). */
    @Override public void A() { e_3 = false; }
}
