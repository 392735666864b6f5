/*
 * Builds the main screen's binding from a DrawerLayout root. bind finds the drawer icon and two
 * included layouts by id, and wraps each include in its own binding. It throws with the resource
 * name of the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

public final class ActivityMainBinding {
    private final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final AppCompatImageView acivDrawer;
    public final LayoutMainBinding layoutMain;
    public final LayoutDrawerBinding layoutDrawer;

    private ActivityMainBinding(DrawerLayout rootView, AppCompatImageView acivDrawer, LayoutMainBinding layoutMain,
            LayoutDrawerBinding layoutDrawer) {
        this.rootView = rootView;
        // Alias of rootView, because the root is itself the drawer layout.
        this.drawerLayout = rootView;
        this.acivDrawer = acivDrawer;
        this.layoutMain = layoutMain;
        this.layoutDrawer = layoutDrawer;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Uses the activity_main_kt layout and leaves every check to bind.
        return bind(inflater.inflate(R.layout.activity_main_kt, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.aciv_drawer;
        AppCompatImageView acivDrawer = ViewBindings.findChildViewById(rootView, id);
        if (acivDrawer != null) {
            id = R.id.layout_main;
            View layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain != null) {
                // The main include is bound here, before layout_drawer is looked up, so any error
                // LayoutMainBinding.bind raises comes before the drawer check.
                LayoutMainBinding layoutMainBinding = LayoutMainBinding.bind(layoutMain);
                id = R.id.layout_drawer;
                View layoutDrawer = ViewBindings.findChildViewById(rootView, id);
                if (layoutDrawer != null) {
                    LayoutDrawerBinding layoutDrawerBinding = LayoutDrawerBinding.bind(layoutDrawer);
                    // The cast requires the given root to be a DrawerLayout.
                    return new ActivityMainBinding((DrawerLayout) rootView, acivDrawer, layoutMainBinding,
                            layoutDrawerBinding);
                }
            }
        }
        // id holds the lookup that failed. For example, it is R.id.layout_drawer when only the
        // drawer include is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
