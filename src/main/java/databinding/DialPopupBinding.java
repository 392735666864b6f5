/*
 * Plain holder that pairs the dial popup's root with its list. Unlike the inflating bindings, the
 * public constructor checks nothing, so the caller decides whether either view may be null.
 */
package databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of layout dial_popup (the dial list), built by SurfaceLevelActivity.PopupBindingFactory. */
public final class DialPopupBinding {
    public final LinearLayoutCompat rootView;
    public final RecyclerView rvDials;

    public DialPopupBinding(LinearLayoutCompat rootView, RecyclerView rvDials) {
        this.rootView = rootView;
        this.rvDials = rvDials;
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
