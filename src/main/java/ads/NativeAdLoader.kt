/*
 * Requests a native ad through the Google Mobile Ads AdLoader. When an ad arrives, it fills a
 * NativeAdView inflated from the caller's layout and puts that view in the container in place of
 * what was there. loadNativeAd hands each loaded ad to the caller's handler first, then to
 * showNativeAd. showNativeAd can also be called directly with an ad the caller already holds. Load
 * failures reach only the given AdListener.
 */
package ads

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R

/** Loads native ads and shows them in a container with a given layout. */
object NativeAdLoader {

    fun showNativeAd(
        context: Context,
        holder: NativeAd,
        containerView: ViewGroup,
        @LayoutRes layoutRes: Int,
        config: NativeAdConfig
    ) {
        // Clearing first means a reload replaces the previous ad view instead of stacking a second
        // one.
        containerView.removeAllViews()
        // attachToRoot is false, so the view joins the container only at the end, once it is
        // filled. The layout's root must be a NativeAdView holding ad_headline, ad_body,
        // ad_call_to_action and ad_stars, or these casts fail.
        val adView = LayoutInflater.from(context).inflate(layoutRes, containerView, false) as NativeAdView
        val textColor = ContextCompat.getColor(context, config.textColorRes)
        val headline = adView.findViewById<View>(R.id.ad_headline) as TextView
        val body = adView.findViewById<View>(R.id.ad_body) as TextView
        val callToAction = adView.findViewById<View>(R.id.ad_call_to_action) as TextView
        val stars = adView.findViewById<View>(R.id.ad_stars) as RatingBar

        headline.text = holder.headline
        headline.setTextColor(textColor)
        // Registering each asset view tells the SDK which views belong to the ad, including for
        // click handling.
        adView.setHeadlineView(headline)
        body.text = holder.body
        body.setTextColor(textColor)
        adView.setBodyView(body)
        callToAction.text = holder.callToAction
        callToAction.setBackgroundResource(config.buttonRes)
        adView.setCallToActionView(callToAction)
        val rating = holder.starRating
        // An ad with no star rating hides the bar rather than showing zero stars. The bar is still
        // registered below.
        if (rating == null) {
            stars.visibility = View.GONE
        } else {
            stars.rating = rating.toFloat()
            stars.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, config.ratingColorRes))
            stars.visibility = View.VISIBLE
        }
        adView.setStarRatingView(stars)
        adView.setBackgroundResource(config.backgroundRes)

        // setNativeAd comes after every asset is filled and registered, which ties the filled view
        // to this ad.
        adView.setNativeAd(holder)
        containerView.addView(adView)
    }

    fun loadNativeAd(
        context: Context,
        containerView: ViewGroup,
        adUnitId: String,
        @LayoutRes layoutRes: Int,
        handler: NativeAd.OnNativeAdLoadedListener,
        listener: AdListener,
        config: NativeAdConfig
    ) {
        // Each call builds a new loader and sends a fresh request; nothing is cached between
        // calls.
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad ->
                handler.onNativeAdLoaded(ad)
                // Runs after the caller's handler, with the same ad.
                showNativeAd(context, ad, containerView, layoutRes, config)
            }
            .withAdListener(listener)
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
