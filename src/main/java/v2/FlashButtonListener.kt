/*
 * Click handler that flips the activity's torch state: it calls setFlashlight with the new value,
 * stores it in flashOn and sets the matching icon.
 */
package v2

import android.view.View
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.MetalDetectorActivity

/** Switches the torch. flashOn true means the torch is off, as setFlashlight(true) turns it off. */
class FlashButtonListener(val kind: Int, val activity: MetalDetectorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The flag is read as it was before the click, and each branch then writes back its
        // opposite.
        if (activity.flashOn) {
            activity.setFlashlight(false)
            activity.flashOn = false
            activity.binding.flashLightIcon.setImageResource(R.drawable.flash_light_on)
        } else {
            activity.setFlashlight(true)
            activity.flashOn = true
            activity.binding.flashLightIcon.setImageResource(R.drawable.flash_light)
        }
    }
}
