package v2

import android.view.View
import android.widget.Toast
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.MetalDetectorActivity

/** Starts or stops detection and swaps the play icon; without a magnetometer it only says so. */
class PlayButtonListener(val activity: MetalDetectorActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.sensor == null) {
            Toast.makeText(activity, activity.resources.getString(R.string.your_device_not_support_magnetic_Sensor), Toast.LENGTH_SHORT).show()
            return
        }
        activity.detecting = !activity.detecting
        activity.binding.playIcon.setImageResource(if (activity.detecting) R.drawable.pause else R.drawable.play)
    }
}
