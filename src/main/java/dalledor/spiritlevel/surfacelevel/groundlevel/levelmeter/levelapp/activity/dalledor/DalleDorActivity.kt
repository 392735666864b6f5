package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity

import ads.AdLoadRequest
import ads.BannerAdView
import ads.BannerSize
import analytics.AnalyticsHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.h_2
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import app.AppState
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import com.google.android.gms.internal.ads.l_2
import com.google.firebase.analytics.FirebaseAnalytics
import compat.ContextColors
import databinding.ActivityBubbleLevelBinding
import dialog.DialogBuilder
import firebase.AppInstance
import helper.OrientationHelper
import helper.RemoteConfigHelper

class DalleDorActivity : AppCompatActivity(),
    View.OnClickListener {

    companion object {
        @JvmField
        val BUBBLE_COLOR_BLUE = 0
    }


    lateinit var binding: ActivityBubbleLevelBinding
    lateinit var orientationHelper: OrientationHelper
    var handler: Handler? = null
    var delayedTask: h_2? = null
    lateinit var prefs: SharedPreferences
    var vibrator: Vibrator? = null
    var beepPlayer: MediaPlayer? = null
    var calibrateDialog: AlertDialog? = null
    var xCalibration = 0f
    var yCalibration = 0f
    var bubbleColor = 0
    var beepOn = false
    var vibrateOn = false

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBubbleLevelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Create the shared analytics instance once, guarded by its lock
        if (AnalyticsHolder.instance == null) {
            synchronized(AnalyticsHolder.lock) {
                if (AnalyticsHolder.instance == null) {
                    val firebaseApp = AppInstance.getInstance()
                    firebaseApp.ensureActive()
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(firebaseApp.context)
                }
            }
        }
        // Not null here, because the block above assigns it whenever it was unset.
        val analytics: FirebaseAnalytics = AnalyticsHolder.instance!!
        analytics.a.b(null, "Bubble_Level_Screen", Bundle(), false)
        initResources()
        setupWindow()
        // Counts every creation of this screen. resetLevelState adds one more to the same key
        // after each correction or reset.
        var viewCount = prefs.getInt("viewCount", 0)
        viewCount += 1
        prefs.edit().putInt("viewCount", viewCount).apply()
        binding.acivBack.setOnClickListener(this)
        binding.acivColorBlue.setOnClickListener(this)
        binding.acivColorOrange.setOnClickListener(this)
        binding.acivColorRed.setOnClickListener(this)
        binding.acivColorGreen.setOnClickListener(this)
        binding.acivCorrection.setOnClickListener(this)
        binding.acivMuteUnmuteBeep.setOnClickListener(this)
        binding.acivVibrateUnVibrate.setOnClickListener(this)


        // The default image is blue, matching the initial bubbleColor of 0.
        binding.acivCenterBubble.setImageResource(R.drawable.ic_bubble_blue)

        with(getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager) {

            var isNetworkAvailable = false
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = activeNetwork
                if (network != null) {
                    val capabilities = getNetworkCapabilities(network)
                    capabilities?.let {
                        // Checks only that the network offers internet capability, not that a
                        // connection has been verified.
                        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            isNetworkAvailable = true
                        }
                    }
                }
            } else {
                // Below API 23 activeNetwork is unavailable, so the older NetworkInfo check is
                // used.
                val networkInfo = activeNetworkInfo
                networkInfo?.let {
                    if (networkInfo.isConnected) {
                        isNetworkAvailable = true
                    }
                }
            }
          // Show the adaptive banner only when online and enabled remotely
          if(isNetworkAvailable){
              if (RemoteConfigHelper.isBannerEnabled()) {
                  var adView = BannerAdView(this@DalleDorActivity)
                  // Clears the container so it holds only this banner.
                  binding.flAdaptiveBannerDalleDor.removeAllViews()
                  binding.flAdaptiveBannerDalleDor.addView(adView)

                  adView.setAdUnitId(RemoteConfigHelper.getBannerAdUnitId())
                  val adRequest = AdLoadRequest(AdLoadRequest.RequestBuilder())
                  val defaultDisplay: Display = windowManager.defaultDisplay
                  val outMetrics = DisplayMetrics()
                  defaultDisplay.getMetrics(outMetrics)
                  val density = outMetrics.density
                  val adWidthPixels: Float = outMetrics.widthPixels.toFloat()
                  // Converts pixels to dp for the adaptive size; for example, 1080 px at density
                  // 2.625 gives 411.43, truncated to 411 dp.
                  val adWidth = (adWidthPixels / density).toInt()
                  adView.setAdSize(BannerSize.anchoredAdaptive(this@DalleDorActivity, adWidth))
                  adView.loadAd(adRequest)
              }
          }

        }

    }

    fun initResources() {
        beepPlayer = MediaPlayer.create(applicationContext, R.raw.bip)
        prefs = getPreferences(MODE_PRIVATE)
        orientationHelper = OrientationHelper(applicationContext)
        handler = Handler(Looper.getMainLooper())
        delayedTask = h_2(2, this)
        // Runs on the main looper 210 ms later; onDestroy removes it through the same delayedTask
        // reference.
        handler?.postDelayed(delayedTask!!, 210)
        xCalibration = prefs.getFloat("calibrateXAxis", 0f)
        yCalibration = prefs.getFloat("calibrateYAxis", 0f)
    }

    fun setupWindow() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextColors.getColor(this, R.color.statusbar_color)

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        binding.acivMuteUnmuteBeep.isSelected = true
        binding.acivVibrateUnVibrate.isSelected = true
    }

    fun setBeepEnabled(enabled: Boolean) {
        binding.acivMuteUnmuteBeep.isSelected = enabled
        // The icon is picked from the isSelected value just set, so the state and the image always
        // agree.
        binding.acivMuteUnmuteBeep.setBackgroundResource(if (binding.acivMuteUnmuteBeep.isSelected) R.drawable.ic_unmute else R.drawable.ic_mute)
    }

    fun setVibrateEnabled(enabled: Boolean) {
        binding.acivVibrateUnVibrate.isSelected = enabled
        binding.acivVibrateUnVibrate.setBackgroundResource(if (binding.acivVibrateUnVibrate.isSelected) R.drawable.ic_vibrate else R.drawable.ic_un_vibrate)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        when (view) {
            binding.acivBack -> onBackPressed()
            // bubbleColor codes: 0 blue, 1 orange, 2 red, 3 green.
            binding.acivColorBlue -> {
                binding.acivCenterBubble.setImageResource(R.drawable.ic_bubble_blue)
                bubbleColor = BUBBLE_COLOR_BLUE
            }

            binding.acivColorOrange -> {
                binding.acivCenterBubble.setImageResource(R.drawable.ic_bubble_orange)
                bubbleColor = 1
            }

            binding.acivColorRed -> {
                binding.acivCenterBubble.setImageResource(R.drawable.ic_bubble_red)
                bubbleColor = 2
            }

            binding.acivColorGreen -> {
                binding.acivCenterBubble.setImageResource(R.drawable.ic_bubble_green)
                bubbleColor = 3
            }

            binding.acivCorrection -> {
                // Block further taps on the correction button while the dialog opens
                binding.acivCorrection.setClickable(false)

                // Inflate the layout for the correction dialog
                val layoutInflater_ = layoutInflater
                val linearLayoutCompat = layoutInflater_.inflate(
                    R.layout.dialog_calibrate_bubble_level, null as ViewGroup?, false) as LinearLayoutCompat

                // Look up the buttons for correction and reset
                val acbCorrection: AppCompatButton = l_2.i(linearLayoutCompat, R.id.acb_correction)
                    ?: throw NullPointerException("Missing required view with ID: ${
                        linearLayoutCompat.resources.getResourceName(R.id.acb_correction)
                    }")

                val acbReset: AppCompatButton = l_2.i(linearLayoutCompat, R.id.acb_reset)
                    ?: throw NullPointerException("Missing required view with ID: ${
                        linearLayoutCompat.resources.getResourceName(R.id.acb_reset)
                    }")

                val builder = DialogBuilder(this@DalleDorActivity, 0)
                builder.params.q = linearLayoutCompat
                builder.params.m = true
                calibrateDialog = builder.create()
                calibrateDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // Set click listeners for buttons in the dialog
                acbCorrection.setOnClickListener {
                    // Stores the current roll as the X offset and pitch as the Y offset.
                    // initResources reads them back under the same keys, with 0f when nothing is
                    // stored.
                    xCalibration = orientationHelper.getRoll()
                    yCalibration = orientationHelper.getPitch()
                    prefs.edit().apply {
                        putFloat("calibrateXAxis", xCalibration)
                        putFloat("calibrateYAxis", yCalibration)
                    }.apply()
                    resetLevelState()
                }

                acbReset.setOnClickListener {
                    // Zero offsets are the same as the defaults used when no calibration was ever
                    // saved.
                    xCalibration = 0f
                    yCalibration = 0f
                    prefs.edit().apply {
                        putFloat("calibrateXAxis", xCalibration)
                        putFloat("calibrateYAxis", yCalibration)
                    }.apply()
                    resetLevelState()
                }

                // Show the correction dialog
                calibrateDialog?.show()


                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    binding.acivCorrection.setClickable(true)
                },500)
            }

            binding.acivMuteUnmuteBeep -> {
                setBeepEnabled(!binding.acivMuteUnmuteBeep.isSelected)
            }

            binding.acivVibrateUnVibrate -> {
                setVibrateEnabled(!binding.acivVibrateUnVibrate.isSelected)
            }


        }
    }

    /**
     * Releases the old player before initResources creates a new one, so only one MediaPlayer is
     * held at a time. Re-running initResources also reloads the calibration just saved and posts
     * delayedTask again. Both toggles are forced back on and viewCount grows by one here as well.
     */
    fun resetLevelState() {
        try {

            if(beepPlayer != null){
                beepPlayer!!.release()
                beepPlayer = null
            }

            initResources()
            setupWindow()
            setBeepEnabled(true)
            setVibrateEnabled(true)

            var viewCount = prefs.getInt("viewCount", 0)
            viewCount += 1
            prefs.edit().putInt("viewCount", viewCount).apply()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Kept outside the try so the dialog closes even when re-initialising throws.
        calibrateDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Read both toggles before switching them off, because setVibrateEnabled and
        // setBeepEnabled overwrite isSelected; onResume restores from these saved fields, not from
        // the views.
        vibrateOn = binding.acivVibrateUnVibrate.isSelected
        beepOn = binding.acivMuteUnmuteBeep.isSelected
        if (vibrateOn) setVibrateEnabled(false)
        if (beepOn) setBeepEnabled(false)

        AppState.navigatingAway = true
    }

    /**
     * Only toggles that were on at pause are switched back on; a toggle the user had turned off
     * stays off.
     */
    override fun onResume() {
        super.onResume()
        binding.acivCorrection.setClickable(true)
        if (vibrateOn) setVibrateEnabled(true)
        if (beepOn) setBeepEnabled(true)

    }

    override fun onDestroy() {
        beepPlayer?.release()
        // The !! relies on initResources having run, which onCreate always does before any later
        // lifecycle callback.
        handler?.removeCallbacks(delayedTask!!)
        calibrateDialog?.dismiss()
        super.onDestroy()
    }

}
