package databinding;

import android.view.View;

/**
 * The main screen's header: only its settings icon is kept.
 */
public final class HeaderBinding {

    public final View settingsIcon;

    public final int kind;

    public HeaderBinding(View settingsIcon, int kind) {
        this.settingsIcon = settingsIcon;
        this.kind = kind;
    }
}
