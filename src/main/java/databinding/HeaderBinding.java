package databinding;

import android.view.View;

/**
 * The main screen's header: only its action icon is kept.
 */
public final class HeaderBinding {

    public final View avatar;

    public final int kind;

    public HeaderBinding(View avatar, int kind) {
        this.avatar = avatar;
        this.kind = kind;
    }
}
