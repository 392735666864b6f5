/*
 * Click handler that stores in vibrateOn whether the vibrate button is unselected, then passes
 * that value to setVibrate.
 */
package v2

import android.view.View
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.MetalDetectorActivity

/** Turns the vibration on or off. */
class VibrateButtonListener(val activity: MetalDetectorActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.vibrateOn = !activity.binding.vibrateBtn.isSelected
        activity.setVibrate(activity.vibrateOn)
    }
}
