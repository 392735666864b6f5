/*
 * After premiumHelper finishes initializing, unregisters mineNor's activity callback when MineNor
 * is disabled; when it is enabled, it acts only for the configured main activity class,
 * unregistering and clearing the callback and then running resumeMineNor once that activity is
 * resumed.
 */
package minenor

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import helper.Analytics

internal class ExitAdResumeCallback(
    private val mineNor: MineNor,
    private val activity: Activity
) {

    suspend fun execute() {
        mineNor.premiumHelper.awaitInitialized()
        val application = mineNor.application
        if (!MineNor.isEnabled()) {
            application.unregisterActivityLifecycleCallbacks(mineNor.activityCallback)
        } else {
            if (activity.javaClass == Analytics.getInstance().configuration.appConfig.mainActivityClass) {
                application.unregisterActivityLifecycleCallbacks(mineNor.activityCallback)
                mineNor.activityCallback = null

                // Activities that are not LifecycleOwners still lose the callback but never get
                // resumeMineNor.
                if (activity is LifecycleOwner) {
                    val owner = activity as LifecycleOwner
                    owner.lifecycleScope.launchWhenResumed {
                        activity.resumeMineNor(mineNor)
                    }
                }
            }
        }
    }
}
