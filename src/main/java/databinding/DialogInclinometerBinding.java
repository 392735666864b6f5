/*
 * Inflates the inclinometer dialog layout and keeps its three buttons as plain Views, so click
 * handlers can be attached without knowing the concrete widget types. The lookups run close,
 * reset, calibrate in that order and stop at the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

/** Binding of layout dialog_inclinometer (close, reset and calibrate buttons). */
public final class DialogInclinometerBinding {
    public final LinearLayoutCompat rootView;
    public final View btnClose;
    public final View btnReset;
    public final View btnCalibrate;

    private DialogInclinometerBinding(LinearLayoutCompat rootView, View btnClose, View btnReset, View btnCalibrate) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnReset = btnReset;
        this.btnCalibrate = btnCalibrate;
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static DialogInclinometerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_inclinometer, null, false);
        // id always holds the id being searched, so the throw below reports the view that failed.
        // For example, if btn_reset is missing, id is R.id.btn_reset and btn_calibrate is never
        // searched.
        int id = R.id.btn_close;
        View btnClose = ViewBindings.findChildViewById(root, id);
        if (btnClose != null) {
            id = R.id.btn_reset;
            View btnReset = ViewBindings.findChildViewById(root, id);
            if (btnReset != null) {
                id = R.id.btn_calibrate;
                View btnCalibrate = ViewBindings.findChildViewById(root, id);
                if (btnCalibrate != null) {
                    return new DialogInclinometerBinding((LinearLayoutCompat) root, btnClose, btnReset, btnCalibrate);
                }
            }
        }
        // Reached only when one of the nested lookups returned null; the root must also be a
        // LinearLayoutCompat, or the cast above fails with a ClassCastException instead.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
