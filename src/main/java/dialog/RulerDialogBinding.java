/*
 * Inflates the ruler dialog layout and holds its three option buttons as plain Views, so any
 * widget type passes the lookup. The buttons are searched first, second, then third, and the first
 * absent one ends inflate with a NullPointerException carrying its resource name. A binding it
 * returns therefore has all three buttons.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

/**
 * Binding of ruler_dialog, the ruler's three-option unit dialog.
 */
public final class RulerDialogBinding {

    public final View root;
    public final View firstOptionButton;
    public final View secondOptionButton;
    public final View thirdOptionButton;

    private RulerDialogBinding(View root, View firstOptionButton, View secondOptionButton, View thirdOptionButton) {
        this.root = root;
        this.firstOptionButton = firstOptionButton;
        this.secondOptionButton = secondOptionButton;
        this.thirdOptionButton = thirdOptionButton;
    }

    public View getRoot() {
        return root;
    }

    public static RulerDialogBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.ruler_dialog, null, false);
        // id is advanced before each search. If first and second are found but third is not, the
        // message reports third_option_button.
        int id = R.id.first_option_button;
        View first = ViewBindings.findChildViewById(root, id);
        if (first != null) {
            id = R.id.second_option_button;
            View second = ViewBindings.findChildViewById(root, id);
            if (second != null) {
                id = R.id.third_option_button;
                View third = ViewBindings.findChildViewById(root, id);
                if (third != null) {
                    return new RulerDialogBinding(root, first, second, third);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
