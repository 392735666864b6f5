// Stand-in for the chart library's ILineDataSet.
package t2;

public interface e extends d_2 { }
