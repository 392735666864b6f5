/*
 * Shows live readings from the device's light sensor and, while measuring is on, charts them and
 * keeps the running minimum, maximum and average. The activity listens to the sensor only between
 * onResume and onPause. onSensorChanged drops events unless the public isMeasuring flag is true,
 * and nothing in this class sets that flag. Each accepted value is capped, stored in readings,
 * shown, charted and folded into the statistics fields, which the public fields leave open to
 * other classes such as the click listeners built in onCreate.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.lux

import insets.InsetsListener
import listeners.ToolClickListener
import b1.ControlClickListener
import callbacks.PermissionResultCallback
import b1.ResetClickListener
import b1.ShareClickListener
import b1.StartClickListener
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import com.zipoapps.premiumhelper.PremiumHelper
import m1.LuxBinding
import app.chart.Calibrator
import app.chart.RealtimeChart
import permissions.PermissionHelper

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import java.text.DecimalFormat

class LuxActivity : AppCompatActivity(), SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    /**
     * Running sum that is divided by readings.size for the average, so it has to be cleared
     * together with readings or the average drifts.
     */
    var totalLux: Float = 0F

    private val binding: LuxBinding by lazy { LuxBinding.inflate(layoutInflater) }

    private val permissionHelper by lazy { PermissionHelper(this) }

    var isMeasuring = false

    var chartManager: RealtimeChart? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    val readings = ArrayList<Float>()
    /**
     * Starting at the float extremes means the first reading always replaces both the minimum and
     * the maximum.
     */
    var minValue = Float.MAX_VALUE
    var maxValue = -Float.MAX_VALUE

    var isActive = true

    @JvmField var startRippleShown = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Calibrator.setup(this)

        window.requestFeature(Window.FEATURE_NO_TITLE)

        Calibrator.setStatusBarColor(window, ContextCompat.getColor(this, R.color.white))
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        ViewCompat.setOnApplyWindowInsetsListener(binding.luxRoot, InsetsListener(22))

        val realtimeChart = RealtimeChart(this, binding.mChart)
        chartManager = realtimeChart
        realtimeChart.setupChart()

        val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager = manager

        sensor = manager.getDefaultSensor(Sensor.TYPE_LIGHT)

        // With no light sensor only a toast appears; sensor stays null, so onResume registers
        // nothing and no values ever arrive.
        if (sensor == null){
            Toast.makeText(this, resources.getString(R.string.luxMeterNotAvailable), Toast.LENGTH_SHORT).show()
        }

        binding.btnBack.setOnClickListener(
            ToolClickListener(this, 0)
        )
        binding.rippleStart.setOnClickListener(StartClickListener(this, 0))

        binding.controlButton.setOnClickListener(ControlClickListener(this, 0, binding))

        binding.shareButton.setOnClickListener(ShareClickListener(this,binding))

        binding.resetButton.setOnClickListener(
            ResetClickListener(this,binding))
        PremiumHelper.getInstance().analytics.logEvent("lux_screen", null)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this, 0)
    )

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onPause() {
        super.onPause()
        // The progress bar goes back to zero because no sensor updates arrive while paused.
        binding.progressBar.progress = INITIAL_VALUE
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        sensor?.let {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // The sensor stays registered while measuring is off, but those events are dropped, so the
        // shown statistics stay frozen.
        if(isMeasuring && event.sensor.type == Sensor.TYPE_LIGHT) {

            var value = event.values[0]
            // Values above 400 are clamped to 400, so a reading of 1200 is shown, stored and
            // charted as 400, and maxValue never goes above 400.
            if(value >400F)
            {
                value = 450F-50F
            }


            readings.add(value)

            DecimalFormat("####.0")
            with(binding) {
                luxValue.text = value.toInt().toString()
            progressBar.progress = value.toInt()
        }

                chartManager?.addEntry(value)

            if (value < minValue) {
                minValue = value
                binding.tvMinLuxValue.text =minValue.toInt().toString()

            }

            // Update max
            if (value > maxValue) {
                maxValue = value
                binding.tvMaxLuxValue.text =maxValue.toInt().toString()
            }

            // Calculate average
            totalLux += value
            // readings already holds this value, so the size is at least one; for example,
            // readings of 100 and 300 give a total of 400 and an average of 200.
            val averageValue =totalLux/readings.size

            binding.avgLuxValue.text =averageValue.toInt().toString()
    }
}
}
