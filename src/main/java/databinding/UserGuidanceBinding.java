/*
 * Inflates the user guidance layout and binds its page pager and next button. inflate throws a
 * NullPointerException naming the first of the two that is absent, so a binding it returns holds
 * both. The public constructor lets other code build one directly and skip those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

/**
 * Views of the user guidance screen: the page pager and the next button.
 */
public final class UserGuidanceBinding {

    public final ConstraintLayout root;

    public final ViewPager viewPager;

    public final MaterialButton nextButton;

    public UserGuidanceBinding(ConstraintLayout root, ViewPager viewPager, MaterialButton nextButton) {
        this.root = root;
        this.viewPager = viewPager;
        this.nextButton = nextButton;
    }

    public static UserGuidanceBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_user_guidance, null, false);
        // missingId is set before each lookup so the message names the view that failed. It moves
        // to btn_next only after the pager has been found.
        int missingId = R.id.view_pager;
        ViewPager viewPager = ViewBindings.findChildViewById(root, R.id.view_pager);
        if (viewPager != null) {
            missingId = R.id.btn_next;
            MaterialButton nextButton = ViewBindings.findChildViewById(root, R.id.btn_next);
            if (nextButton != null) {
                return new UserGuidanceBinding((ConstraintLayout) root, viewPager, nextButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
