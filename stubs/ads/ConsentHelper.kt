// Stand-in for the consent step (a consent form plus a consent ad through the ads SDK): not available in
// this build. Nothing is shown: each call is recorded in calls and answers stubResult once, posted on the
// main looper.
package ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

object ConsentHelper {
    /** Test hook: (activity class, adUnitId) of every call in order. */
    @JvmField
    val calls = mutableListOf<Pair<Class<out Activity>, String>>()

    /** Test hook: the answer every call gets. */
    @JvmField
    var stubResult = true

    fun showConsentAndNavigate(activity: Activity, adUnitId: String, onResult: (Boolean) -> Unit) {
        answer(activity, adUnitId, onResult)
    }

    fun showConsentAd(activity: Activity, adUnitId: String, onResult: (Boolean) -> Unit) {
        answer(activity, adUnitId, onResult)
    }

    private fun answer(activity: Activity, adUnitId: String, onResult: (Boolean) -> Unit) {
        calls.add(activity.javaClass to adUnitId)
        val result = stubResult
        Handler(Looper.getMainLooper()).post { onResult(result) }
    }

    /** Test hook. */
    fun resetForTest() {
        calls.clear()
        stubResult = true
    }
}
