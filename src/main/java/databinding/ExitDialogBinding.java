/*
 * Binds the exit dialog: a close icon, an exit button and two containers for a native ad. inflate
 * creates the layout with no parent and hands it to bind, which can also wrap a tree that was
 * already inflated. bind looks up the four views in a fixed order and throws at the first one
 * missing, so every field of a binding it returns is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

public final class ExitDialogBinding {
    private final LinearLayoutCompat rootView;
    public final LinearLayoutCompat adContainer;
    /**
     * This is a second ad container, separate from adContainer. Both are required, so a layout
     * without either ad slot fails in bind.
     */
    public final FrameLayout nativeAdContainer;
    public final AppCompatImageView closeButton;
    public final AppCompatButton exitButton;

    private ExitDialogBinding(LinearLayoutCompat rootView, LinearLayoutCompat adContainer,
            FrameLayout nativeAdContainer, AppCompatImageView closeButton, AppCompatButton exitButton) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.nativeAdContainer = nativeAdContainer;
        this.closeButton = closeButton;
        this.exitButton = exitButton;
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ExitDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.exit_dialog, null, false));
    }

    public static ExitDialogBinding bind(View rootView) {
        // id is reassigned before each lookup so the exception names the view that was actually
        // missing. For example, it reports R.id.close_button when the first two views were found.
        int id = R.id.ad_container;
        LinearLayoutCompat adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.native_ad_container;
            FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdContainer != null) {
                id = R.id.close_button;
                AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    id = R.id.exit_button;
                    AppCompatButton exitButton = ViewBindings.findChildViewById(rootView, id);
                    if (exitButton != null) {
                        // The root is cast only after all four lookups succeed, so a root of
                        // another type fails with a ClassCastException rather than the
                        // missing-view message.
                        return new ExitDialogBinding((LinearLayoutCompat) rootView, adContainer, nativeAdContainer,
                                closeButton, exitButton);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
