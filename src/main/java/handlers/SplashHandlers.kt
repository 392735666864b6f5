package handlers

import android.util.Log
import androidx.lifecycle.whenStarted
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity.IntroActivity
import helpers.RemoteConfigHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import remote.RemoteConfigState

/**
 * Starts the remote config fetch and hands its answer to the splash once, while it is at least started.
 */
suspend fun collectSplashState(activity: IntroActivity) {
    RemoteConfigHelper.fetch(activity)
    val answer = RemoteConfigHelper.state.first {
        it != RemoteConfigState.Idle && it != RemoteConfigState.Loading
    }
    activity.whenStarted {
        if (answer is RemoteConfigState.Fetched) {
            activity.onRemoteFetched(answer.data)
        } else {
            activity.onRemoteFailed()
        }
    }
}

/** Loads the splash app-open ad and shows it; the splash moves on when it closes or when there is none. */
suspend fun showSplashAd(activity: IntroActivity) {
    AppOpenAd.load(
        activity,
        RemoteConfigHelper.getString("key_ad_unit_splash_app_open_id"),
        AdRequest.Builder().build(),
        object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        activity.navigateNext()
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        activity.navigateNext()
                    }
                })
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                activity.navigateNext()
            }
        })
}

/** Without the splash ad the splash stays for 2000 ms, as on the failure path. */
suspend fun showSplashAdFallback(activity: IntroActivity) {
    delay(2000)
    activity.navigateNext()
}

/** Requests one banner ahead of the screens that show one; the splash has no banner slot. */
suspend fun loadBannerAd(activity: IntroActivity) {
    val adView = AdView(activity.applicationContext)
    adView.adUnitId = RemoteConfigHelper.bannerAdUnitId()
    val displayMetrics = activity.resources.displayMetrics
    adView.setAdSize(
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity, (displayMetrics.widthPixels / displayMetrics.density).toInt()
        )
    )
    adView.loadAd(AdRequest.Builder().build())
}

/** Preloads an interstitial; no screen of this build shows one, so the result is only logged. */
suspend fun loadInterstitialAd(activity: IntroActivity) {
    InterstitialAd.load(
        activity,
        RemoteConfigHelper.getString("key_ad_unit_interstitial_id"),
        AdRequest.Builder().build(),
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                Log.d("SplashAds", "interstitial loaded")
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d("SplashAds", "interstitial failed: $error")
            }
        })
}
