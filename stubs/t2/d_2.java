// Stand-in for the chart library's IDataSet: a() = setDrawValues(false), A() = setHighlightEnabled(false).
package t2;

public interface d_2 {
    void a();

    void A();
}
