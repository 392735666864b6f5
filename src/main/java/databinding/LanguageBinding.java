/*
 * Holds the language screen's apply card, close icon and list together with its root. The
 * constructor assigns all five references as given, with no checks, so the code that finds the
 * views decides what may be null.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of the language screen. rootView and rootLayout are both the layout root.
 */
public final class LanguageBinding {

    public final LinearLayoutCompat rootView;

    public final MaterialCardView applyButton;

    public final AppCompatImageView closeButton;

    public final LinearLayoutCompat rootLayout;

    /**
     * Only the list view is held here; this binding keeps no adapter or selection state.
     */
    public final RecyclerView recyclerView;

    public LanguageBinding(LinearLayoutCompat rootView, MaterialCardView applyButton, AppCompatImageView closeButton, LinearLayoutCompat rootLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
