package util;

import android.view.View;

/**
 * Sets the visibility of two views in one call. name is the binding field name of second, kept
 * for the caller's null-check label.
 */
public final class ViewVisibilityHelper {
    public static void setVisibilities(View first, int firstVisibility, View second, String name, int secondVisibility) {
        first.setVisibility(firstVisibility);
        second.setVisibility(secondVisibility);
    }
}
