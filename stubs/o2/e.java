// Stand-in for the chart library's Legend; a = enabled, c_2 = legend form.
package o2;

public class e {
    public enum c_2 { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public boolean a = true;
}
