/*
 * Inflates the calibration dialog layout and keeps its cross icon and cancel text. Both are
 * required: inflate throws a NullPointerException naming the first id it cannot find. The root is
 * kept as a plain View, so any root element type is accepted without a cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

/**
 * Binding of layout_calibratei, the levelapp compass calibration dialog.
 */
public final class LayoutCalibrateiBinding {

    public final View rootView;
    public final AppCompatImageView ivCrossButton;
    public final TextView tvCancel;

    private LayoutCalibrateiBinding(View rootView, AppCompatImageView ivCrossButton, TextView tvCancel) {
        this.rootView = rootView;
        this.ivCrossButton = ivCrossButton;
        this.tvCancel = tvCancel;
    }

    public View getRoot() {
        return rootView;
    }

    public static LayoutCalibrateiBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.layout_calibratei, null, false);
        // id tracks the current lookup. If iv_cross_button is found but tv_cancel is not, the
        // message names tv_cancel.
        int id = R.id.iv_cross_button;
        AppCompatImageView ivCrossButton = ViewBindings.findChildViewById(root, id);
        if (ivCrossButton != null) {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(root, id);
            if (tvCancel != null) {
                return new LayoutCalibrateiBinding(root, ivCrossButton, tvCancel);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
