/*
 * Click handler that stores in soundOn whether the mute button is unselected, then passes that
 * value to setSoundOn.
 */
package v2

import android.view.View
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.MetalDetectorActivity

/** Turns the beep on or off. */
class MuteButtonListener(val kind: Int, val activity: MetalDetectorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.soundOn = !activity.binding.muteBtn.isSelected
        activity.setSoundOn(activity.soundOn)
    }
}
