/*
 * Measures ambient light with the device light sensor and shows live, minimum, maximum and average
 * lux together with a RealtimeChart. The listener is registered in onResume and removed in
 * onPause. onSensorChanged processes readings only while recording is true, and each reading is
 * clamped to 400 before the values are updated. The play, pause, reset and back buttons each get a
 * listener object that receives this activity.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity

import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.chart.RealtimeChart
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.ActivityLuxBinding
import handlers.BackButtonListener
import handlers.PauseButtonListener
import handlers.PlayButtonListener
import handlers.ResetButtonListener
import state.AppState
import java.text.DecimalFormat

class LuxActivity : AppCompatActivity(), SensorEventListener {
    lateinit var binding: ActivityLuxBinding
    var sensorManager: SensorManager? = null
    var lightSensor: Sensor? = null
    /**
     * Running total of the clamped readings, divided by luxReadings.size to give the average.
     */
    var luxSum = 0f
    var recording = false
    var chartManager: RealtimeChart? = null
    val luxReadings = java.util.ArrayList<Float>()
    /**
     * Starts at the extreme floats so that the first reading replaces both minLux and maxLux.
     */
    var minLux = Float.MAX_VALUE
    var maxLux = -Float.MAX_VALUE
    var active = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to be called before setContentView, otherwise the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.statusBarColor = Color.BLACK
        window.navigationBarColor = Color.BLACK
        binding = ActivityLuxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Firebase.analytics.logEvent(
            "Lux_Screen", Bundle()
        )
        chartManager = RealtimeChart(this, binding.mChart)
        // The chart must be set up before addEntry is called from sensor events.
        chartManager!!.setupChart()

        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        lightSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)
        // Without a light sensor only a toast is shown. onResume then skips registration, so no
        // readings ever arrive.
        if (lightSensor == null) {
            Toast.makeText(
                this, resources.getString(R.string.your_device_not_support_light_Sensor), Toast.LENGTH_SHORT
            ).show()
        }
        // Set up click listeners
        binding.acivBack.setOnClickListener(BackButtonListener(this))
        binding.playBtn.setOnClickListener(PlayButtonListener(this))
        binding.pasueBtn.setOnClickListener(PauseButtonListener(this))
        binding.resetBtn.setOnClickListener(ResetButtonListener(this))
    }

    override fun onResume() {
        super.onResume()
        if (lightSensor != null) {
            sensorManager?.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
        AppState.navigatingAway = true
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onPause() {
        super.onPause()
        // Only the progress bar is reset on pause. The text values keep their last numbers.
        binding.progressBar.progress = 0
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Events that arrive while recording is false are dropped and are not stored.
        if (recording && event.sensor.type == Sensor.TYPE_LIGHT) {
            var luxValue = event.values[0]
            // Caps the value at 400, so a 950 reading is displayed, charted and averaged as 400.
            if (luxValue > 400) luxValue = 400f
            luxReadings.add(luxValue)
            DecimalFormat("####.0")
            // toInt truncates the reading, for example 12.7 is shown as 12.
            binding.luxValueTv.text = luxValue.toInt().toString()
            binding.progressBar.progress = luxValue.toInt()

            chartManager?.addEntry(luxValue)

            if (luxValue < minLux) {
                minLux = luxValue
                binding.minLxTV.text = luxValue.toInt().toString()
            }
            if (luxValue > maxLux) {
                maxLux = luxValue
                binding.maxLxTV.text = luxValue.toInt().toString()
            }

            luxSum += luxValue

            // A reading was just added, so size is at least 1 here. For readings 100, 200 and 950
            // (clamped to 400) the sum is 700, divided by 3 gives 233.3, and 233 is shown.
            val lux = luxSum / luxReadings.size
            binding.avgLxTV.text = lux.toInt().toString()
        }
    }
}
