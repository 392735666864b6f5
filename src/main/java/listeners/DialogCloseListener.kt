package listeners

import android.view.View
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.MainActivity
import databinding.ExitDialogBinding
import state.AppState

/** Closes the exit dialog and lets a later Back open it again. */
class DialogCloseListener(binding: ExitDialogBinding, private val activity: MainActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.dialogExit.dismiss()
        activity.exitDialogShowing = false
        AppState.navigatingAway = true
    }
}
