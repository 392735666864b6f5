package listeners

import com.google.android.gms.ads.nativead.NativeAd
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.MainActivity

/** Keeps the loaded exit native ad, so later exit dialogs show it again. */
object ExitNativeAdHandler : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        MainActivity.adLoader = ad
    }
}
