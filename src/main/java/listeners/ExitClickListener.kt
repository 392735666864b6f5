package listeners

import android.view.View
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.MainActivity

/** Kind 0: the exit dialog's exit button, which leaves the app. */
class ExitClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            activity.dialogExit.dismiss()
            activity.finishAffinity()
        }
    }
}
