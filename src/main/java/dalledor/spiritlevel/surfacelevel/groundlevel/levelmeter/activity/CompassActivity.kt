/*
 * Shows a compass dial that turns with the orientation sensor, with a degree and eight-point
 * bearing readout, a calibration dialog and a picker for other dial images. onCreate inflates the
 * binding, routes the three click targets to onClick, and loads an adaptive banner only when a
 * network with internet capability exists and remote config enables banners. onResume registers
 * the sensor listeners and onPause unregisters them, so readings arrive only while the screen is
 * in the foreground. The picker round trip sends selectedPosition out and reads compassImageId and
 * selectedPosition back in onActivityResult, while AppState flags record consent and navigation
 * state.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity

import state.AppState
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import helpers.RemoteConfigHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ads.ConsentHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import viewbinding.CompassBinding
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.compass.NeedlesActivity

/**
 * The activity is its own sensor and click listener, so the same instance goes to
 * registerListener, unregisterListener and setOnClickListener; the lateinit fields are usable only
 * after onCreate has run.
 */
class CompassActivity : AppCompatActivity(), SensorEventListener, View.OnClickListener {

    private lateinit var sensorManager: SensorManager
    /**
     * Last rotation target in degrees, stored as the negated azimuth so the next RotateAnimation
     * starts where the previous one ended; 0f means north up.
     */
    private var rotation: Float = 0f
    /**
     * Holds the most recent calibration dialog so the click handlers and onDestroy can dismiss it;
     * each showCalibrateDialog call replaces it with a new instance.
     */
    private var dialogCalibrate: AlertDialog? = null
    private lateinit var binding: CompassBinding
    /**
     * Assigned only inside the banner branch of onCreate, so any other use must be guarded by the
     * same network and remote config conditions.
     */
    private lateinit var adaptiveBannerAdView: AdView
    /**
     * Inflates a new dialog_calibrate_compass view on every call; both the close icon and the okay
     * button only dismiss it. Called from the calibrate button and from onAccuracyChanged.
     */
    fun showCalibrateDialog() {
        val calibrateBinding =
            layoutInflater.inflate(R.layout.dialog_calibrate_compass, null, false)
        // Lookups throw with the resource name in the message instead of carrying a null into the
        // listeners below.
        val aciv_close = calibrateBinding.findViewById<AppCompatImageView>(R.id.aciv_close)
            ?: throw NullPointerException(
                "Missing required view with ID: " + calibrateBinding.resources.getResourceName(R.id.aciv_close)
            )
        val acb_okay = calibrateBinding.findViewById<AppCompatButton>(R.id.acb_okay)
            ?: throw NullPointerException(
                "Missing required view with ID: " + calibrateBinding.resources.getResourceName(R.id.acb_okay)
            )
        val builder =
            calibrateBinding.let {
                // dialog content view and cancelable flag
                MaterialAlertDialogBuilder(this@CompassActivity).setView(it).setCancelable(true).create()
            }
        this@CompassActivity.dialogCalibrate = builder
        // A transparent window background lets the inflated layout's own background show in place
        // of the dialog's default one.
        builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        aciv_close.setOnClickListener {
            this@CompassActivity.dialogCalibrate?.dismiss()
        }
        acb_okay.setOnClickListener {
            this@CompassActivity.dialogCalibrate?.dismiss()
        }
        this@CompassActivity.dialogCalibrate?.show()
    }

    /**
     * Index of the dial chosen in the picker, sent as the selectedPosition extra and replaced by
     * the value the picker returns; starts at DEFAULT_MODE, which is 0.
     */
    private var selectedPosition = DEFAULT_MODE
companion object {
    private const val DEFAULT_MODE = 0
}
    override fun onClick(v: View?) {
        when (v) {
            binding.acivBack -> {
                onBackPressed()
            }
            binding.acivCalibrate -> {
                // The button stays unclickable for 1000 ms on the main looper, so a quick double
                // tap cannot build a second dialog on top of the first.
                binding.acivCalibrate.isClickable = false
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.acivCalibrate.isClickable = true
                }, 1000)
                showCalibrateDialog()
            }
            binding.selectCompassBtn -> {
                // Local extension: on API 23 and later it needs an active network whose
                // capabilities include internet; on older releases it falls back to
                // NetworkInfo.isConnected.
                fun Context.isNetworkAvailable(): Boolean {
                    val connectivityManager =
                        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        val network = connectivityManager.activeNetwork ?: return false
                        val activeNetwork =
                            connectivityManager.getNetworkCapabilities(network) ?: return false
                        activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    } else {
                        val networkInfo = connectivityManager.activeNetworkInfo
                        networkInfo != null && networkInfo.isConnected
                    }
                }
                // All three branches open the picker with the same extra and request code; only
                // the online, consent-enabled path runs the consent flow first, and it opens the
                // picker whatever shouldProceed is, storing that value in AppState.consentGiven.
                if (isNetworkAvailable()) {
                    if (RemoteConfigHelper.isConsentEnabled()) {
                        // navigatingAway stays false while the consent flow is open and is set
                        // back to true in its callback before the launch.
                        AppState.navigatingAway = false
                        ConsentHelper.showConsentAndNavigate(
                            this,
                            RemoteConfigHelper.consentAdId()
                        ) { shouldProceed ->
                            AppState.navigatingAway = true
                            AppState.consentGiven = shouldProceed
                            val intent = Intent(this@CompassActivity, NeedlesActivity::class.java)
                            intent.putExtra("selectedPosition", selectedPosition)
                            startActivityForResult(intent, requestCode)
                        }
                    } else {
                        val intent = Intent(this, NeedlesActivity::class.java)
                        intent.putExtra("selectedPosition", selectedPosition)
                        startActivityForResult(intent, requestCode)
                    }
                } else {
                    val intent = Intent(this, NeedlesActivity::class.java)
                    intent.putExtra("selectedPosition", selectedPosition)
                    startActivityForResult(intent, requestCode)
                }
            }
        }
    }
    /**
     * Request code shared by every startActivityForResult call here and matched in
     * onActivityResult.
     */
    private val requestCode = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CompassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent("Compass_Screen", Bundle())
        // Set true on entry; onPause sets it again, and only the consent path in onClick clears it
        // for the duration of its flow.
        AppState.navigatingAway = true
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusbar_color)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        binding.acivBack.setOnClickListener(this)
        binding.acivCalibrate.setOnClickListener(this)
        binding.selectCompassBtn.setOnClickListener(this)
        // Launched on the main dispatcher because it creates and attaches the AdView; the network
        // check repeats the one in onClick.
        CoroutineScope(Dispatchers.Main).launch {
            val context: Context = this@CompassActivity
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isNetworkAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                val capabilities =
                    if (network != null) connectivityManager.getNetworkCapabilities(network) else null
                capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            }
            if (isNetworkAvailable) {
                if (RemoteConfigHelper.isBannerEnabled()) {
                    adaptiveBannerAdView = AdView(this@CompassActivity)
                    binding.flAdaptiveBannerCompass.removeAllViews()
                    binding.flAdaptiveBannerCompass.addView(adaptiveBannerAdView)
                    adaptiveBannerAdView.setAdUnitId(RemoteConfigHelper.bannerAdUnitId())
                    val adRequest = AdRequest.Builder().build()
                    val display = windowManager.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val density = outMetrics.density
                     val adWidthPixels = outMetrics.widthPixels
                    // Width in dp is pixels divided by density, truncated: 1080 px at density 2.75
                    // gives 392 dp, which picks the anchored adaptive size for the current
                    // orientation.
                    val adWidth = (adWidthPixels / density).toInt()
                    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@CompassActivity, adWidth)
                    adaptiveBannerAdView.setAdSize(adSize)
                    adaptiveBannerAdView.loadAd(adRequest)
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        AppState.navigatingAway = true

        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // TYPE_ORIENTATION delivers the azimuth in degrees in values[0], which drives the dial.
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_GAME
        )
        // Registered for its accuracy reports only (onAccuracyChanged); its readings are skipped.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME)

        // Runs on every resume until consent is recorded as granted; a false result leaves it to
        // be asked again on the next resume, and nothing is shown while remote config disables
        // consent.
        if (!AppState.consentGiven) {
            if (RemoteConfigHelper.isConsentEnabled()) {
                ConsentHelper.showConsentAd(
                    this,
                    RemoteConfigHelper.consentAdId()
                ) { granted ->
                    AppState.consentGiven = granted
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onSensorChanged(event: SensorEvent?) {
        // Null, NaN and magnetic-field events are dropped, so only orientation readings move the
        // dial.
        if (event == null || event.values == null || event.values[0].isNaN() || event.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            return
        }

        // Rounding gives whole degrees; 359.6 becomes 360, which the first bearing test still
        // reports as N.
        val azimuth = event.values[0].roundToInt()
        // Turns from the previous angle to the negated azimuth about the view centre, so the dial
        // rotates against the heading and its north mark keeps pointing north.
        val rotateAnimation = RotateAnimation(
            rotation,
            (-azimuth).toFloat(),
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )

        rotateAnimation.duration = 210
        // fillAfter keeps the views at the end angle once the 210 ms animation finishes, since the
        // animation alone does not change their rotation property.
        rotateAnimation.fillAfter = true

        rotation = -azimuth.toFloat()

        var bearing = "N"

        // Tests run in order, so each shared edge goes to the earlier band: 350 and 10 are N, 280
        // is W, 260 SW, 190 S, 170 SE, 100 E, 80 NE; azimuth 265 fails the N and NW tests and
        // lands on W.
        if (azimuth >= 350 || azimuth <= 10) {
            bearing = "N"
        } else if (azimuth <= 350 && azimuth > 280) {
            bearing = "NW"
        } else if (azimuth <= 280 && azimuth > 260) {
            bearing = "W"
        } else if (azimuth <= 260 && azimuth > 190) {
            bearing = "SW"
        } else if (azimuth <= 190 && azimuth > 170) {
            bearing = "S"
        } else if (azimuth <= 170 && azimuth > 100) {
            bearing = "SE"
        } else if (azimuth <= 100 && azimuth > 80) {
            bearing = "E"
        } else if (azimuth <= 80 && azimuth > 10) {
            bearing = "NE"
        }

        // Apply rotation animation to UI components
        binding.acivNeedle.startAnimation(rotateAnimation)
        // Needle and dial run the same animation object, so both turn together by the same angle.
        binding.acivDial.startAnimation(rotateAnimation)
        binding.actvDegree.text = "$azimuth° $bearing"
   }

    /**
     * Only a LOW status on the magnetic-field sensor opens the calibration dialog; any other
     * status, or any other sensor, is ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Check if the sensor is the magnetic field sensor and accuracy is low
        if (sensor?.type == Sensor.TYPE_MAGNETIC_FIELD && accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
            showCalibrateDialog()
       }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with another request code, or with any result code other than RESULT_OK, are
        // ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // -1 marks a missing image id; the dial then keeps its current image, while
            // selectedPosition is still updated and falls back to 0 when absent.
            val selectedImageResId = data?.getIntExtra("compassImageId", -1)
            selectedPosition = data!!.getIntExtra("selectedPosition", 0)
            if (selectedImageResId != null && selectedImageResId != -1) {
                // Update the ImageView with the selected compass image
                binding.acivDial.setImageResource(selectedImageResId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a calibration dialog that is still open so it does not stay attached to the
        // activity's window once the activity is destroyed.
        dialogCalibrate?.dismiss()
    }
}
