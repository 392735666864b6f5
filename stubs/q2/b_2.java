// Stand-in for the chart library's IFillFormatter: the y value down to which a line's fill is drawn.
package q2;

public interface b_2 {
    float a(t2.e dataSet, s2.c_2 dataProvider);
}
