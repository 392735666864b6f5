/*
 * Writes each banner load outcome to logcat under the AdEventListener tag, with the LoadAdError
 * text on failure, and does nothing else.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Logs the banner's load result. */
class AdEventListener : AdListener() {
    override fun onAdLoaded() {
        Log.d("AdEventListener", "onAdLoaded")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("AdEventListener", "onAdFailedToLoad: $error")
    }
}
