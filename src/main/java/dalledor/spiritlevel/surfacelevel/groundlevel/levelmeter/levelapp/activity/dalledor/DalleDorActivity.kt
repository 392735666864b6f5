package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor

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
import app.dalledor.task.DalleDorTask
import app.chart.AccelerometerReading
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import state.AppState
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import androidx.core.content.ContextCompat
import databinding.ActivityBubbleLevelBinding
import helpers.RemoteConfigHelper

/**
 * Bubble-level screen. It offers four bubble colours, a calibration dialog that saves or clears
 * axis offsets, and beep and vibrate toggles. A banner ad is added when the device is online. It
 * posts a DalleDorTask on the main looper, and the task is reposted from scratch each time
 * initResources runs.
 */
class DalleDorActivity : AppCompatActivity(),
    View.OnClickListener {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }


    lateinit var binding: ActivityBubbleLevelBinding
    /**
     * Lazy, so the AccelerometerReading is built only on first access. onDestroy checks
     * isInitialized, so it never creates a reading just to unregister it.
     */
    @JvmField val reading: Lazy<AccelerometerReading> = lazy { AccelerometerReading(applicationContext) }
    @JvmField var handler: Handler? = null
    /**
     * Task posted 210 ms after each initResources call. initResources removes the previous
     * instance first, so only one stays pending.
     */
    @JvmField var delayedTask: DalleDorTask? = null
    /**
     * Activity-private preferences. They hold viewCount and the calibrateXAxis and calibrateYAxis
     * offsets.
     */
    lateinit var prefs: SharedPreferences
    var vibrator: Vibrator? = null
    @JvmField var beepPlayer: MediaPlayer? = null
    var calibrateDialog: AlertDialog? = null
    /**
     * Axis offsets. initResources loads them with a default of 0f, and the correction and reset
     * buttons overwrite them.
     */
    @JvmField var xCalibration = 0f
    @JvmField var yCalibration = 0f
    @JvmField var designIndex = 0
    /**
     * Set to true in onPause and to false in onResume.
     */
    @JvmField var isPaused = false
    /**
     * Snapshot of the beep toggle taken in onPause. onResume uses it to switch the toggle back on
     * only if it was on before.
     */
    var beepOn = false
    var vibrateOn = false

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupWindow, which sets the toggle selection on it.
        binding = ActivityBubbleLevelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Firebase.analytics.logEvent("Bubble_Level_Screen", Bundle())
        // Must run before the viewCount read below, because it assigns the lateinit prefs. Reading
        // prefs earlier would throw UninitializedPropertyAccessException.
        initResources()
        setupWindow()
        // Counts screen openings. resetLevelState increments the same key, so a calibration also
        // adds one.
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


        // The default image is blue, matching the initial designIndex of 0.
        binding.acivCenterBubble.setImageResource(R.drawable.ic_bubble_blue)

        with(getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager) {

            var isNetworkAvailable = false
            // From API 23, the active network counts as online only if its capabilities include
            // INTERNET. A missing network or missing capabilities leaves the flag false.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = activeNetwork
                if (network != null) {
                    val capabilities = getNetworkCapabilities(network)
                    capabilities?.let {
                        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            isNetworkAvailable = true
                        }
                    }
                }
            } else {
                // Before API 23, the deprecated NetworkInfo path is used. Being connected is
                // enough here.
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
                  val adView = AdView(this@DalleDorActivity)
                  // Clears the container first, so it never holds more than one AdView.
                  binding.flAdaptiveBannerDalleDor.removeAllViews()
                  binding.flAdaptiveBannerDalleDor.addView(adView)

                  adView.setAdUnitId(RemoteConfigHelper.bannerAdUnitId())
                  val adRequest = AdRequest.Builder().build()
                  val defaultDisplay: Display = windowManager.defaultDisplay
                  val outMetrics = DisplayMetrics()
                  defaultDisplay.getMetrics(outMetrics)
                  val density = outMetrics.density
                  val adWidthPixels: Float = outMetrics.widthPixels.toFloat()
                  // The adaptive size API takes a width in dp, not in pixels. For example, 1080 px
                  // at density 2.625 gives 411.43, and toInt truncates that to 411.
                  val adWidth = (adWidthPixels / density).toInt()
                  adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@DalleDorActivity, adWidth))
                  adView.loadAd(adRequest)
              }
          }

        }

    }

    /**
     * Safe to call more than once. It cancels the old task, creates a fresh MediaPlayer and
     * Handler, posts a new task and reloads the offsets. Callers must release the previous
     * beepPlayer first, as resetLevelState does.
     */
    fun initResources() {
        delayedTask?.let { handler?.removeCallbacks(it) }
        // MediaPlayer.create returns null when the sound cannot be prepared, which is why
        // beepPlayer is nullable.
        beepPlayer = MediaPlayer.create(applicationContext, R.raw.bip)
        prefs = getPreferences(MODE_PRIVATE)
        handler = Handler(Looper.getMainLooper())
        delayedTask = DalleDorTask(this, 1)
        handler?.postDelayed(delayedTask!!, 210)
        xCalibration = prefs.getFloat("calibrateXAxis", 0f)
        yCalibration = prefs.getFloat("calibrateYAxis", 0f)
    }

    fun setupWindow() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Status-bar colouring needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and needs translucency
        // cleared, so both flags are set before the colour.
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusbar_color)

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        binding.acivMuteUnmuteBeep.isSelected = true
        binding.acivVibrateUnVibrate.isSelected = true
    }

    /**
     * The view's isSelected state is the stored on/off value for beep. onClick, onPause and
     * onResume all read it back from the view.
     */
    fun setBeepEnabled(enabled: Boolean) {
        binding.acivMuteUnmuteBeep.isSelected = enabled
        binding.acivMuteUnmuteBeep.setBackgroundResource(if (binding.acivMuteUnmuteBeep.isSelected) R.drawable.ic_unmute else R.drawable.ic_mute)
    }

    fun setVibrateEnabled(enabled: Boolean) {
        binding.acivVibrateUnVibrate.isSelected = enabled
        binding.acivVibrateUnVibrate.setBackgroundResource(if (binding.acivVibrateUnVibrate.isSelected) R.drawable.ic_vibrate else R.drawable.ic_un_vibrate)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Each branch matches the clicked view against a binding view by equality. A view not listed
     * falls through and does nothing.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.acivBack -> onBackPressed()
            // designIndex codes: 0 blue, 1 orange, 2 red, 3 green.
            binding.acivColorBlue -> {
                binding.acivCenterBubble.setImageResource(R.drawable.ic_bubble_blue)
                designIndex = DEFAULT_VALUE
            }

            binding.acivColorOrange -> {
                binding.acivCenterBubble.setImageResource(R.drawable.ic_bubble_orange)
                designIndex = 1
            }

            binding.acivColorRed -> {
                binding.acivCenterBubble.setImageResource(R.drawable.ic_bubble_red)
                designIndex = 2
            }

            binding.acivColorGreen -> {
                binding.acivCenterBubble.setImageResource(R.drawable.ic_bubble_green)
                designIndex = 3
            }

            // Disabling the button stops a quick second tap from building a second dialog. It is
            // clickable again after 500 ms, or sooner if onResume runs.
            binding.acivCorrection -> {
                // Block further taps on the correction button while the dialog opens
                binding.acivCorrection.setClickable(false)

                // Inflate the layout for the correction dialog
                val layoutInflater_ = layoutInflater
                // A null root with attachToRoot false returns the detached layout, which the
                // dialog then adopts with setView.
                val linearLayoutCompat = layoutInflater_.inflate(
                    R.layout.dialog_calibrate_bubble_level, null as ViewGroup?, false) as LinearLayoutCompat

                // Look up the buttons for correction and reset
                val acbCorrection: AppCompatButton = ViewBindings.findChildViewById(linearLayoutCompat, R.id.acb_correction)
                    ?: throw NullPointerException("Missing required view with ID: ${
                        linearLayoutCompat.resources.getResourceName(R.id.acb_correction)
                    }")

                val acbReset: AppCompatButton = ViewBindings.findChildViewById(linearLayoutCompat, R.id.acb_reset)
                    ?: throw NullPointerException("Missing required view with ID: ${
                        linearLayoutCompat.resources.getResourceName(R.id.acb_reset)
                    }")

                val builder = MaterialAlertDialogBuilder(this@DalleDorActivity)
                builder.setView(linearLayoutCompat)
                builder.setCancelable(true)
                calibrateDialog = builder.create()
                // Makes the dialog's own frame transparent, so only the inflated layout's
                // background shows.
                calibrateDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // Set click listeners for buttons in the dialog
                acbCorrection.setOnClickListener {
                    // Stores the current accelerometer x as the X offset and y as the Y offset.
                    // initResources reads them back under the same keys, with 0f when nothing is
                    // stored.
                    xCalibration = reading.value.x
                    yCalibration = reading.value.y
                    // The outer apply is Kotlin's scope function for filling in the editor. The
                    // trailing apply is the Editor's asynchronous write. The in-memory values
                    // change at once, so the initResources call inside resetLevelState reads the
                    // new offsets.
                    prefs.edit().apply {
                        putFloat("calibrateXAxis", xCalibration)
                        putFloat("calibrateYAxis", yCalibration)
                    }.apply()
                    // Reinitialises the screen with the new offsets and closes the dialog.
                    resetLevelState()
                }

                acbReset.setOnClickListener {
                    // Reset stores zero offsets, which are the same values initResources uses when
                    // no offsets are stored.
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


                // Posted on a new main-looper Handler, not on the handler field, so initResources
                // never cancels it.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    binding.acivCorrection.setClickable(true)
                },500)
            }

            binding.acivMuteUnmuteBeep -> {
                // Flips the toggle and updates its icon.
                setBeepEnabled(!binding.acivMuteUnmuteBeep.isSelected)
            }

            binding.acivVibrateUnVibrate -> {
                setVibrateEnabled(!binding.acivVibrateUnVibrate.isSelected)
            }


        }
    }

    /**
     * Re-runs the start-up steps after a calibration change. The beep player is released before
     * initResources replaces it, and both toggles are switched back on. Any exception is printed,
     * and the dialog is dismissed whether or not setup fails.
     */
    fun resetLevelState() {
        try {

            // Without this release, the MediaPlayer created by the earlier initResources call
            // would be dropped still holding its resources.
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
        calibrateDialog?.dismiss()
    }

    /**
     * Saves which toggles were on, then switches them off while the screen is not visible.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        vibrateOn = binding.acivVibrateUnVibrate.isSelected
        beepOn = binding.acivMuteUnmuteBeep.isSelected
        if (vibrateOn) setVibrateEnabled(false)
        if (beepOn) setBeepEnabled(false)

        AppState.navigatingAway = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        binding.acivCorrection.setClickable(true)
        // Restores only the toggles that were on at pause time. A toggle the user had turned off
        // stays off.
        if (vibrateOn) setVibrateEnabled(true)
        if (beepOn) setBeepEnabled(true)

    }

    override fun onDestroy() {
        // Frees the player, cancels the pending task and stops accelerometer updates before the
        // activity is gone. The task cancel assumes initResources has already set delayedTask.
        beepPlayer?.release()
        handler?.removeCallbacks(delayedTask!!)
        if (reading.isInitialized()) reading.value.sensorManager?.unregisterListener(reading.value)
        // Dismisses any open calibration dialog as the activity is destroyed.
        calibrateDialog?.dismiss()
        super.onDestroy()
    }

}
