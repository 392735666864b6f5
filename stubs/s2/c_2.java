// Stand-in for the chart library's LineDataProvider (the chart handed to fill formatters).
package s2;

public interface c_2 { }
