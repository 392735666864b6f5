/*
 * Runnable that starts the activity's media player, and does nothing while that player is null.
 */
package v2

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.MetalDetectorActivity

/** Plays the beep once. */
class ScheduledRunnable(val kind: Int, val activity: MetalDetectorActivity) : Runnable {
    override fun run() {
        activity.mediaPlayer?.start()
    }
}
