/*
 * Loads a native ad through premiumHelper and resumes the caller's suspended continuation with
 * either a rendered MaxNativeAdView or null. A failed load is logged and resumes with null. A
 * successful load has its view built on the main thread and the ad rendered into it there before
 * the view is handed to the continuation.
 */
package minenor

import android.content.Context
import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.zipoapps.premiumhelper.util.Outcome
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import results.describeFailure
import kotlin.coroutines.resume

internal class NativeExitAdLoader(
    private val mineNor: MineNor,
    private val continuation: CancellableContinuation<View?>,
    private val context: Context
) {

    suspend fun load() {
        val result = mineNor.premiumHelper.loadNativeAd(true, null)
        if (result !is Outcome.Success) {
            mineNor.logger.error("AppLovin exit ad failed to load. Error: ${describeFailure(result)}")
            if (continuation.isActive) continuation.resume(null)
            return
        }

        // If the continuation is no longer active, the loaded ad is dropped here and no view is
        // built.
        if (!continuation.isActive) return

        // The view is built and rendered on the main thread; the binder's ids must exist in
        // max_native_ad_view.
        val adView = withContext(Dispatchers.Main) {
            val binder = MaxNativeAdViewBinder.Builder(R.layout.max_native_ad_view)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build()
            MaxNativeAdView(binder, context)
        }

        // This line is reached only on Outcome.Success, so the smart cast exposes value, which
        // carries both the renderer and the ad data used below.
        val nativeResult = result.value
        withContext(Dispatchers.Main) { nativeResult.adRenderer.render(adView, nativeResult.adData) }
        continuation.resume(adView)
    }
}
