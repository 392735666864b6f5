/*
 * One instance is bound to each option of the ruler's unit dialog, and kind fixes the unit it
 * applies. A tap maps kind to a RulerUnit, passes it to the ruler view, rewrites the unit button's
 * label, switches the three boards and dismisses the dialog.
 */
package clicklisteners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.rulermeter.RulerMeterActivity;

import databinding.RulerBinding;

import units.RulerUnit;

/**
 * The ruler's unit dialog options: kind 0 inches, 1 centimetres, 2 millimetres. Each sets the unit
 * on the ruler view and the button label ("Unit CM"), shows only the matching board and closes the
 * dialog.
 */
public final class RulerUnitClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public final int kind;

    public final RulerMeterActivity activity;

    public RulerUnitClickListener(AlertDialog dialog, int kind, RulerMeterActivity activity) {
        this.dialog = dialog;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RulerUnit unit;
        switch (kind) {
            case 0:
                unit = RulerUnit.IN;
                break;
            case 1:
                unit = RulerUnit.CM;
                break;
            // Any kind other than 0 or 1 gives millimetres, e.g. kind 2 or kind 7.
            default:
                unit = RulerUnit.MM;
                break;
        }
        RulerBinding binding = activity.getBinding();
        binding.rulerView.setRulerUnit(unit);
        // The prefix is the localised R.string.unit text, while the suffix is the enum constant's
        // declared name and so stays the same in every locale.
        binding.unitButton.setText(activity.getResources().getString(R.string.unit) + " " + unit.name());
        // All three boards test the same unit value, so exactly one becomes VISIBLE and the other
        // two GONE.
        binding.inchesBoard.setVisibility(unit == RulerUnit.IN ? View.VISIBLE : View.GONE);
        binding.cmBoard.setVisibility(unit == RulerUnit.CM ? View.VISIBLE : View.GONE);
        binding.mmBoard.setVisibility(unit == RulerUnit.MM ? View.VISIBLE : View.GONE);
        dialog.dismiss();
    }
}
