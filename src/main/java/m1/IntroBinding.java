package m1;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the launcher screen: the layout root, also used as the container padded for the
 * system bars.
 */
public final class IntroBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout container;

    public IntroBinding(ConstraintLayout root, ConstraintLayout container) {
        this.root = root;
        this.container = container;
    }
}
