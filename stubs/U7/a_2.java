// Stand-in for the chart library's DefaultFillFormatter: with no axis state here, the fill goes down to the zero line.
package U7;

public class a_2 implements q2.b_2 {
    @Override public float a(t2.e dataSet, s2.c_2 dataProvider) {
        return 0f;
    }
}
