/*
 * A plain holder for five views of the needle-picker screen, filled through its public
 * constructor. Unlike the inflating bindings, it has no inflate method and no getRoot.
 */
package databinding;

import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_needles, found by NeedlesActivity itself.
 */
public final class ActivityNeedlesBinding {

    public final RelativeLayout rootView;
    public final AppCompatImageView imageView;
    public final Button button;
    public final RecyclerView recyclerView;
    public final RelativeLayout mainLayout;

    /**
     * Each argument is stored as given, with no null or type checks.
     */
    public ActivityNeedlesBinding(RelativeLayout rootView, AppCompatImageView imageView, Button button, RecyclerView recyclerView,
                          RelativeLayout mainLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.mainLayout = mainLayout;
    }
}
