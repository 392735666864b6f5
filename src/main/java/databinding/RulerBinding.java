/*
 * Holds the ruler screen's unit button, close icon, the custom ruler, and the centimetre, inch and
 * millimetre boards. The constructor only stores the references it is given, so finding the views
 * and handling null are left to the caller. There is no getRoot, so rootView is read directly.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview.RulerCmBoard;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview.RulerInchesBoard;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview.RulerMmBoard;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils.customrulerview.RulerView;

/**
 * Views of activity_ruler_meter, found by RulerMeterActivity itself.
 */
public final class RulerBinding {

    public final ConstraintLayout rootView;
    public final AppCompatButton unitButton;
    public final AppCompatImageView closeButton;
    public final ConstraintLayout rootLayout;
    /**
     * All three unit boards are held at once, each with its own type, so a caller switching units
     * can show one and hide the others without finding the views again.
     */
    public final RulerCmBoard cmBoard;
    public final RulerInchesBoard inchesBoard;
    public final RulerMmBoard mmBoard;
    public final RulerView rulerView;

    public RulerBinding(ConstraintLayout rootView, AppCompatButton unitButton, AppCompatImageView closeButton,
                        ConstraintLayout rootLayout, RulerCmBoard cmBoard, RulerInchesBoard inchesBoard,
                        RulerMmBoard mmBoard, RulerView rulerView) {
        this.rootView = rootView;
        this.unitButton = unitButton;
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.cmBoard = cmBoard;
        this.inchesBoard = inchesBoard;
        this.mmBoard = mmBoard;
        this.rulerView = rulerView;
    }
}
