/*
 * Turns the phone's magnetometer into a metal detector readout. While detecting is set,
 * onSensorChanged computes the field magnitude and shows the three components and the total. It
 * also plots the total on RealtimeChart and rotates a needle. At a total of 100 or more it swaps
 * the meter image and, based on the mute and vibrate buttons' selected state, posts a beep
 * runnable and vibrates. onCreate builds the binding, chart, sensor, player and torch handles that
 * the other callbacks rely on. onResume and onPause register and unregister the listener and reset
 * the button states, and onDestroy releases the player and the legacy camera.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity

import state.AppState
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.Window
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.chart.RealtimeChart
import app.ui.AudioFocusHelper
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.text.DecimalFormat
import java.text.NumberFormat

import kotlin.math.sqrt

import handlers.BackButtonListener
import v2.FlashButtonListener
import v2.MuteButtonListener
import v2.PlayButtonListener
import v2.ScheduledRunnable
import v2.VibrateButtonListener

import z2.MetalDetectorBinding

class MetalDetectorActivity : AppCompatActivity(), SensorEventListener {
    lateinit var binding: MetalDetectorBinding

    var camera: Camera? =null
    /**
     * Gate for onSensorChanged: while false, readings are ignored and nothing on screen or chart
     * changes.
     */
    var detecting = false
    var mediaPlayer: MediaPlayer? = null
    var sensor: Sensor? = null
    var sensorManager: SensorManager? = null
    var vibrator: Vibrator? = null
    /**
     * Like vibrateOn and flashOn, this only decides whether onResume and onPause touch the button
     * state. onSensorChanged reads the buttons' selected state instead.
     */
    @JvmField var soundOn = true
    var vibrateOn = true
    /**
     * Inverted with respect to the torch: true means the torch is off, because setFlashlight(true)
     * switches it off.
     */
    var flashOn = true

    var cameraManager: CameraManager? = null
    var cameraId: String? = null
    lateinit var chartUpdater: RealtimeChart

    companion object {
        /**
         * Passed as the Toast duration, where 0 is Toast.LENGTH_SHORT.
         */
        const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.statusBarColor = Color.BLACK
        window.navigationBarColor = Color.BLACK

        this.binding =
            MetalDetectorBinding.inflate(
                layoutInflater
            )
        setContentView(binding.root)
        Firebase.analytics.logEvent("Metal_Detector_Screen", Bundle())

         // The chart is set up before any sensor callback can arrive, since onSensorChanged calls
         // addEntry without a check.
         chartUpdater = RealtimeChart(this, binding.mChart)
         chartUpdater.setupChart()

        var systemService = getSystemService(SENSOR_SERVICE)
        sensorManager = systemService as SensorManager
        // 2 is Sensor.TYPE_MAGNETIC_FIELD. The result is null on devices without a magnetometer,
        // which the toast below reports.
        sensor = sensorManager!!.getDefaultSensor(2)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        mediaPlayer = MediaPlayer.create(
            applicationContext,
            R.raw.beep2
        )
        if (sensor == null){
            Toast.makeText(
                this,
                resources.getString(R.string.your_device_not_support_magnetic_Sensor),
                ZERO_VALUE
            ).show()
        }
        // The legacy Camera is opened only when the torch can't go through CameraManager (no flash
        // feature, or below API 23, as in setFlashlight), so camera stays null otherwise.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)){
            cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
            try {
                // Only the first listed camera id is used for the torch.
                cameraId = cameraManager!!.cameraIdList[0]
            }catch (e: CameraAccessException){
                e.printStackTrace()
            }
        }else if(packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            try {
                camera = Camera.open()
            }catch (e : Exception){
                e.printStackTrace()
            }
        }


        binding.acivBack.setOnClickListener(BackButtonListener(this))
        // The button listeners are given this activity, so they can reach its public state and
        // setters such as setFlashlight, setSoundOn and setVibrate.
        binding.playBtn.setOnClickListener(PlayButtonListener(this,0))
        binding.muteBtn.setOnClickListener(MuteButtonListener(1,this))
        binding.vibrateBtn.setOnClickListener(VibrateButtonListener(this,1))
        binding.flashLightBtn.setOnClickListener(FlashButtonListener(1,this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // create may have returned null, so release is guarded.
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }
        if(camera !=null){
            camera!!.release()

        }
        camera = null
    }

    /**
     * Registration is paired with the unregister in onPause so the magnetometer is not polled
     * while the screen is hidden.
     */
    override fun onResume() {
        super.onResume()

        if(sensor != null){
            // 3 is SensorManager.SENSOR_DELAY_NORMAL.
            sensorManager?.registerListener(this,sensor,3)
        }
        if (vibrateOn){
            setVibrate(true)
        }
        if (soundOn){
            setSoundOn(true)
        }
        if (flashOn){
            setFlashlight(flashOn)
        }
        // Set on every resume, after the listener and button states are restored.
        AppState.navigatingAway = true
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        if (this.detecting){
            // The type check keeps values[0..2] meaningful as the x, y and z field components, in
            // microtesla for this sensor type.
            if(sensorEvent != null && sensorEvent.sensor != null && sensorEvent.sensor.type == 2){
                val x = sensorEvent!!.values[0]
                val y = sensorEvent!!.values[1]
                val z = sensorEvent!!.values[2]
                // Shows one decimal place. For example, 12.345 becomes "12.3".
                val format: NumberFormat = DecimalFormat("####.0")
                // Euclidean magnitude of the field. For example, x=60, y=80, z=0 gives
                // sqrt(3600+6400) = 100.
                val sqrt = sqrt((((x * x) + (y * y)) + (z * z)).toDouble())
                if (java.lang.Double.isNaN(sqrt)) {
                    throw IllegalArgumentException("Cannot round NaN value.")
                } else {
                    var strength: Int
                    // Clamps to the Int range before conversion, so a huge magnitude becomes
                    // Int.MAX_VALUE and is then capped at 260 below.
                    if (sqrt > 2.147483647E9) {
                        strength = Int.MAX_VALUE
                    } else if (sqrt < -2.147483648E9) {
                        strength = Int.MIN_VALUE
                    } else {
                        strength = Math.round(sqrt).toInt()
                    }
                    // The cap of 260 bounds both the displayed total and the needle rotation,
                    // which is used as degrees.
                    if (strength > 260) {
                        strength = 260
                    }
                    binding.textViewBx.text = java.lang.String.valueOf(format.format(x.toDouble()))
                    binding.textViewBy.text = java.lang.String.valueOf(format.format(y.toDouble()))
                    binding.textViewBz.text = java.lang.String.valueOf(format.format(z.toDouble()))
                    binding.textViewTotal.text = "" + strength
                    chartUpdater.addEntry(strength.toFloat())
                    binding.myNeedle.setRotation(strength.toFloat())
                    // Detection threshold. A magnitude of 100 (as in the 60/80/0 example) triggers
                    // the alert, while a resting reading of 50 (30/40/0) shows the normal image.
                    if (strength >= 100) {
                        this.binding.meterImage.setImageResource(R.drawable.metal_dsic4)
                        // A selected mute button means sound is on, matching setSoundOn, so the
                        // beep is posted only in that case.
                        if (binding.muteBtn.isSelected()) {
                            try {
                                // Posted to the main looper so the runnable runs on the UI thread
                                // rather than inside this callback. Any exception from posting is
                                // swallowed.
                                Handler(Looper.getMainLooper()).post(ScheduledRunnable(0, this))
                            } catch (e: Exception) {
                            }
                        }
                        if (binding.vibrateBtn.isSelected()) {
                            if (vibrator == null) {
                                vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                            }
                            // API 26 and above vibrate with a VibrationEffect. Older versions use
                            // the duration overload, 100 ms.
                            if (Build.VERSION.SDK_INT >= 26) {
                                if (vibrator != null) {
                                    val effect = AudioFocusHelper.createVibrationEffect()
                                    if (effect != null) {
                                        vibrator?.vibrate(effect)
                                        // Each return in this alert branch ends the callback
                                        // early. That is harmless because the normal image below
                                        // is only meant for totals under 100.
                                        return
                                    }
                                    return
                                }
                                return
                            }
                            vibrator?.vibrate(100)
                            return
                        }
                        return
                    }
                    // Reached only when strength is below 100, restoring the normal meter image.
                    this.binding.meterImage.setImageResource(R.drawable.metal_dsic3)
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onPause() {
        super.onPause()
        if (sensorManager != null){
            sensorManager!!.unregisterListener(this)
        }
        // Clears the button selection so no beep or vibration is triggered while paused. onResume
        // selects them again.
        if (vibrateOn){
            setVibrate(false)
        }
        if (soundOn){
            setSoundOn(false)
        }
        // If the torch was left on (flashOn false), it is switched off and the flag and icon are
        // reset to the off state.
        if(!flashOn){
            setFlashlight(!flashOn)
            flashOn = true
            binding.flashLightIcon.setImageResource(R.drawable.flash_light)
        }
    }
    public fun setFlashlight(flash_on: Boolean) {
        try {
            // CameraManager.setTorchMode needs API 23 and a flash, mirroring the branch in
            // onCreate that filled cameraManager and cameraId.
            if (Build.VERSION.SDK_INT >= 23 && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (flash_on) {
                    if (cameraManager != null) {
                        // Passing true turns the torch off and false turns it on.
                        cameraManager!!.setTorchMode(cameraId!!, false)
                    }
                } else {
                    if (cameraManager != null) {
                        cameraManager!!.setTorchMode(cameraId!!, true)
                    }
                }
            }
            else {
                if (camera != null) {
                    val parameters = camera!!.parameters
                    if (flash_on) {
                        // On the legacy path the torch also depends on the preview running, so
                        // turning it off stops the preview and turning it on starts it.
                        parameters?.flashMode = Camera.Parameters.FLASH_MODE_OFF

                        if(camera != null)
                            camera!!.setParameters(parameters);

                        if(camera!=null)
                            camera!!.stopPreview()
                    } else {
                        parameters?.flashMode = Camera.Parameters.FLASH_MODE_TORCH

                        if(camera != null)
                            camera!!.setParameters(parameters);

                        if(camera!=null)
                            camera!!.startPreview()
                    }
                }
            }
        }
        catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    fun setSoundOn(z:Boolean) {
        // The selected state set here is what onSensorChanged checks before posting the beep.
        binding.muteBtn.isSelected = z
        binding.muteIcon.setImageResource(
            if (binding.muteBtn.isSelected) R.drawable.unmute_svg else R.drawable.mute_svg
        )
    }
    fun setVibrate(z:Boolean) {
        // The selected state set here is what onSensorChanged checks before vibrating.
        binding.vibrateBtn.isSelected = z
        binding.vibrateIcon.setBackgroundResource(
            if (binding.vibrateBtn.isSelected) R.drawable.vibrate_svg else R.drawable.un_vibrate_svg
        )
    }
}
