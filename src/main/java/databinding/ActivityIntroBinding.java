/*
 * Inflates the intro layout without a parent and keeps only its root. No child views are looked
 * up, so any layout content is accepted.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

public final class ActivityIntroBinding {
    private final View rootView;

    private ActivityIntroBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        return new ActivityIntroBinding(inflater.inflate(R.layout.activity_intro, null, false));
    }
}
