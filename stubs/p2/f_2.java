// Stand-in for the chart library's LineData (the int argument is unused, as at the app's call).
package p2;

public class f_2 extends d_2 {
    public f_2(int unused) { }
}
