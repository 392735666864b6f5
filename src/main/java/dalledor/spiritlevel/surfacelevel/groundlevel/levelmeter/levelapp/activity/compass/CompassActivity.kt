/*
 * Shows a compass screen that rotates a dial image and a needle image to follow the orientation
 * sensor's azimuth, and prints the heading in degrees with a direction label. Sensors are
 * registered in onResume and unregistered in onPause, so readings arrive only while the screen is
 * in the foreground. The magnetic field sensor is registered only so that its accuracy changes
 * arrive. A low accuracy report, or a press of the calibrate button, opens the calibration dialog.
 * The needles card opens NeedlesActivity for a result, and the image id and position it returns
 * replace the needle image and the remembered selection.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.compass

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.ActivityCompassBinding
import databinding.LayoutCalibrateiBinding
import com.zipoapps.premiumhelper.PremiumHelper
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import kotlin.math.roundToInt
import app.chart.Calibrator

class CompassActivity : AppCompatActivity(), SensorEventListener, View.OnClickListener {

    private val binding: ActivityCompassBinding by lazy {
        ActivityCompassBinding.inflate(layoutInflater)
    }
    companion object {
        /**
         * Serves as the zero starting angle and position, and also as the index 0 into
         * event.values in onSensorChanged.
         */
        const val INITIAL_VALUE = 0
    }
    // Sensor manager for accessing device sensors
    private lateinit var sensorManager: SensorManager

    // Current rotation angle of the compass
    private var currentRotation = INITIAL_VALUE.toFloat()

    // Selected position for the needle
    private var selectedPosition = INITIAL_VALUE

    // Request code for starting activity for result
    private val requestCode = 1

    /**
     * Each showCalibrationDialog call replaces this with a new dialog, and onDestroy dismisses
     * whichever one is held last.
     */
    private var calibrationDialog: AlertDialog? = null
    private fun showCalibrationDialog() {
        val dialogBinding = LayoutCalibrateiBinding.inflate(layoutInflater)
        val dialogBuilder = MaterialAlertDialogBuilder(this).setView(dialogBinding.root).setCancelable(true)

        calibrationDialog = dialogBuilder.create()

        // Clears the dialog window's default background so that only the inflated layout draws.
        calibrationDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.ivCrossButton.setOnClickListener { calibrationDialog?.dismiss() }
        // Cancel closes the whole compass screen, unlike the cross button, which only dismisses
        // the dialog.
        dialogBinding.tvCancel.setOnClickListener { finish() }
        calibrationDialog?.show()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Calibrator.setup(this)
        setContentView(binding.root)
        // Stops the display from timing out while the compass is on screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Pads the root layout by the system bar insets so content is not drawn under the status
        // or navigation bars; returning insets passes them on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layout) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        window.statusBarColor = ContextCompat.getColor(this, R.color.purple)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        binding.backButton.setOnClickListener(this)
        binding.calibrateButton.setOnClickListener(this)
        binding.needlesCard.setOnClickListener(this)

        PremiumHelper.getInstance().analytics.logEvent("compass_screen", null)

    }



    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Only a LOW report opens the dialog; MEDIUM, HIGH and UNRELIABLE reports fall through the
        // when with no action.
        if (sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            when (accuracy) {
                SensorManager.SENSOR_STATUS_ACCURACY_LOW -> showCalibrationDialog()
            }
        }
    }

    /**
     * Handles the reply from NeedlesActivity, matched by the requestCode field and RESULT_OK.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val selectedImageId = data?.getIntExtra("compassImageId", -1)
            selectedPosition = data?.getIntExtra("selectedPosition", INITIAL_VALUE)!!
            // -1 is the default for a missing compassImageId extra, so the needle image changes
            // only when an id was actually returned.
            if (selectedImageId != null && selectedImageId != -1) {
                binding.needleImage.setImageResource(selectedImageId)
            }
        }
    }

    // Handles click events for buttons
    @Suppress("DEPRECATION")
    override fun onClick(view: View?) {
        when (view) {
            binding.backButton -> onBackPressed() // Go back when back button clicked
            binding.needlesCard -> {
                // Start NeedlesActivity when needles button clicked
                val intent = Intent(this, NeedlesActivity::class.java)
                intent.putExtra("selectedPosition", selectedPosition)
                startActivityForResult(intent, this.requestCode)
            }
            binding.calibrateButton -> {
                // Handle click on calibrate button
                with(binding.calibrateButton) {
                    // Blocks repeat taps for one second so a quick double tap opens only one
                    // dialog; the delayed post on the main looper restores clicking.
                    this.isClickable = false
                    // Re-enable clickability of the calibrate button after a delay
                    Handler(Looper.getMainLooper()).postDelayed({ this.isClickable = true }, 1000L)
                }
                showCalibrationDialog()
            }
        }
    }

    // Clean up resources when the activity is destroyed
    override fun onDestroy() {
        super.onDestroy()


        // Dismissing here keeps a showing dialog from outliving its activity window.
        calibrationDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Removes this listener from both sensors registered in onResume, so no updates arrive
        // while paused.
        sensorManager.unregisterListener(this as SensorEventListener)
    }

    override fun onResume() {
        super.onResume()
        // values[0] of this sensor is the azimuth in degrees, which onSensorChanged turns into the
        // rotation. If the device lacks the sensor, getDefaultSensor gives null and
        // registerListener returns false, leaving the compass still.
        val orientationSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        sensorManager.registerListener(this as SensorEventListener, orientationSensor,
            SensorManager.SENSOR_DELAY_GAME)
        // Registered for its accuracy reports only (onAccuracyChanged); its readings are skipped.
        sensorManager.registerListener(this as SensorEventListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME)
    }

    @SuppressLint("SetTextI18n")
    override fun onSensorChanged(event: SensorEvent?) {
            // Both registered sensors report to this callback, so the type check must come first;
            // without it, raw magnetic field values would be read as azimuth.
            if (event?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) return
            // Check if the event and its values are not null
            if (event != null && event.values != null) {
                // Check if the sensor value is not a NaN
                if (!event.values[INITIAL_VALUE].isNaN()) {
                    // Rotate the compass image
                    val degree: Int = event.values[0].roundToInt()
                    // Rounding gives the text and the label an integer, e.g. 123.6 becomes 124. It
                    // is negated so the dial turns against the device's heading: 124 becomes -124.
                    val i: Float = (-degree).toFloat()

                    // Pivots at the view's centre (0.5 of its own width and height) and runs from
                    // the previous angle to the new one.
                    val rotate = RotateAnimation(
                        currentRotation, i, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    )

                    rotate.duration = 210
                    // Keeps the view at the end angle after the animation, since RotateAnimation
                    // does not change the view's own rotation property.
                    rotate.fillAfter = true
                    // Storing the negated angle makes the next animation start where this one
                    // ended.
                    currentRotation = i
                    // Display current angle text
                    var dir: String = "N"
                    // Later checks overwrite earlier ones, and the second check resets everything
                    // at or below 280 to N. The final labels are N for 0–10 and 350–359, NE for
                    // 11–80, E for 81–100, SE for 101–170, S for 171–190, SW for 191–260, W for
                    // 261–280 and NW for 281–349. For example, 300 keeps NW from the first check
                    // and 200 ends as SW.
                    if (degree < 350 && degree > 10) {

                        dir = "NW"
                    }
                    if (degree < 350 && degree <= 280) {
                        dir = "N"
                    }
                    if (degree <= 280 && degree > 260) {
                        dir = "W"
                    }
                    if (degree <= 260 && degree > 190) {
                        dir = "SW"
                    }
                    if (degree <= 190 && degree > 170) {
                        dir = "S"
                    }
                    if (degree <= 170 && degree > 100) {
                        dir = "SE"
                    }
                    if (degree <= 100 && degree > 80) {
                        dir = "E"
                    }
                    if (degree <= 80 && degree > 10) {
                        dir = "NE"
                    }
                    // Both images share one animation object, so the dial and the needle turn
                    // together.
                    binding.dialImage.startAnimation(rotate)
                    binding.needleImage.startAnimation(rotate)

                    // For example, a degree of 124 shows as "124° SE".
                    binding.degreeText.text = "$degree° $dir"
                }
            }
    }
}
