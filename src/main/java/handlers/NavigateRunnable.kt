package handlers

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.IntroActivity

/** Moves the splash on to the next screen; navigateNext runs its body only once. */
class NavigateRunnable(val activity: IntroActivity) : Runnable {
    override fun run() {
        activity.navigateNext()
    }
}
