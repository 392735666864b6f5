/*
 * Holds the protractor layout's root and its camera preview. inflate creates the tree with no
 * parent, finds the preview by id, and throws a NullPointerException naming that id when it is
 * absent, so every binding it returns has a non-null cameraView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import io.fotoapparat.view.CameraView;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

/** Views of activity_protractor: the camera preview. */
public final class ActivityProtractorBinding {
    private final FrameLayout rootView;
    public final CameraView cameraView;

    private ActivityProtractorBinding(FrameLayout rootView, CameraView cameraView) {
        this.rootView = rootView;
        this.cameraView = cameraView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityProtractorBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_protractor, null, false);
        CameraView cameraView = ViewBindings.findChildViewById(root, R.id.cameraView);
        if (cameraView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.cameraView));
        }
        // The cast requires the layout's root element to be a FrameLayout; any other root type
        // fails here with a ClassCastException.
        return new ActivityProtractorBinding((FrameLayout) root, cameraView);
    }
}
