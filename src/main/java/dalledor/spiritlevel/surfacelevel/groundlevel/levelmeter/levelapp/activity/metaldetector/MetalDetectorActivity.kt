/*
 * Turns magnetometer readings into a metal-detector display. While detection is on, each
 * magnetic-field event becomes a field strength, capped at 260, and goes to the text views, a
 * chart, a needle and an on/off indicator; at 100 or more it also beeps and vibrates if their
 * cards are selected. onCreate sets up the window, chart, sensor and beep player, and picks a back
 * camera with a flash for the torch. onResume and onPause register and unregister the sensor and
 * restore or clear the card selections and the torch, so a torchDisabled choice made through
 * toggleTorch survives a pause.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector

import callbacks.PermissionResultCallback
import app.ui.AudioFocusHelper
import controls.SettingsClickListener
import controls.ToggleClickListener
import listeners.ToolClickListener
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import app.listeners.ActivityActionClickListener
import app.listeners.CalibrateClickListener
import app.listeners.ControlClickListener
import com.zipoapps.premiumhelper.PremiumHelper
import m1.MetalDetectorBinding
import app.chart.Calibrator
import app.chart.RealtimeChart
import permissions.PermissionHelper

import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import java.text.DecimalFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MetalDetectorActivity : AppCompatActivity(), SensorEventListener {

    private lateinit var vibrator: Vibrator
    private lateinit var sensorManager: SensorManager
    /**
     * Null when the device has no magnetometer; onCreate then shows a toast and onResume registers
     * no listener.
     */
    @JvmField var sensor: Sensor? = null
    /**
     * onSensorChanged drops every event while this is false; it starts false.
     */
    @JvmField var isDetecting: Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var cameraManager: CameraManager
    private var cameraId: String? = null
    @JvmField var chartHelper: RealtimeChart? = null
    /**
     * Checked and set on the main dispatcher around each reading, so at most one reading is
     * processed at a time; events that arrive meanwhile are skipped, not queued.
     */
    var isProcessing = false
    /**
     * True only once onCreate finds a back camera reporting FLASH_INFO_AVAILABLE; pause, resume
     * and toggleTorch all require it before touching the torch.
     */
    private var isTorchAvailable = false

    val binding by lazy {
        MetalDetectorBinding.inflate(layoutInflater)
    }

    val permissionHelper: PermissionHelper by lazy {
        PermissionHelper(this)
    }

    /**
     * When true, onPause deselects the flash card and onResume reselects it; that selection is
     * what enables the beep in onSensorChanged.
     */
    @JvmField var flashEnabled = true
    /**
     * When true, onPause deselects the vibration card and onResume reselects it, switching
     * vibration off and on with the screen.
     */
    @JvmField var vibrationEnabled = true
    @JvmField var clickEnabled = true
    /**
     * True means the torch should be off; it starts true and only toggleTorch flips it, so pause
     * and resume can restore the chosen state.
     */
    private var torchDisabled = true
    private var soundEnabled = true

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    @JvmField val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 3))

    /**
     * Returns false below API 23 and when the feature query throws, so every torch path treats
     * those devices as having no flash.
     */
    private fun hasFlash(): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The flash card's selected state is read in onSensorChanged to decide whether to beep, so
     * this changes behaviour as well as the icon.
     */
    fun updateFlashIcon(enable: Boolean) {
        binding.flashCard.isSelected = enable
        binding.flashIcon.setImageResource(if (binding.flashCard.isSelected) R.mipmap.flashon else R.mipmap.flashoff)
    }

    /**
     * Callers check hasFlash, isTorchAvailable and cameraId first, so cameraManager and cameraId
     * are set by then; any exception from the camera service is swallowed.
     */
    private fun setTorch(enabled: Boolean) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasFlash()) {
                    if (enabled) {
                        cameraManager.setTorchMode(cameraId!!, true)
                    } else {
                        cameraManager.setTorchMode(cameraId!!, false)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The vibration card's selected state is what gates vibration in onSensorChanged.
     */
    fun updateVibrationIcon(enable: Boolean) {
        binding.vibrationCard.isSelected = enable
        binding.vibrationIcon.setBackgroundResource(if (binding.vibrationCard.isSelected) R.mipmap.vibes else R.mipmap.novibe)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Calibrator.setup(this)
        // requestFeature has to run before setContentView, otherwise Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        Calibrator.setStatusBarColor(window, ContextCompat.getColor(this, R.color.lightgreenf5))
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Hands on the insets with the top set to zero, so the layout gets the left, right and
        // bottom system insets but not the status bar height.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout) { v, insets ->
            insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, 0, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
        }

        chartHelper = RealtimeChart(this, binding.mChart).apply {
            setupChart()
        }

        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // MediaPlayer.create can return null, hence the nullable field and the ?. calls.
        mediaPlayer = MediaPlayer.create(applicationContext, R.raw.beep)

        if (sensor == null) {
            Toast.makeText(this, resources.getString(R.string.not_supported), Toast.LENGTH_SHORT).show()
        }

        // cameraManager is only assigned inside this branch; every other use sits behind an API 23
        // check and hasFlash(), the same conditions that lead here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasFlash()) {
                cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
                try {
                    if (cameraManager.cameraIdList.isNotEmpty()) {
                        // Stops at the first back-facing camera that reports a flash; front
                        // cameras and flashless back cameras are passed over, leaving cameraId
                        // null if none match.
                        for (id in cameraManager.cameraIdList) {
                            val characteristics = cameraManager.getCameraCharacteristics(id)
                            val isBackCamera = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
                            if (isBackCamera) {
                                // a missing value throws and is handled below as "no torch"
                                val hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)!!
                                if (hasFlash) {
                                    cameraId = id
                                    break
                                }
                            }
                        }
                        // With cameraId still null this yields null, so isTorchAvailable stays
                        // false.
                        val characteristics = cameraId?.let { cameraManager.getCameraCharacteristics(it) }
                        isTorchAvailable = characteristics?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                    }
                } catch (e: CameraAccessException) {
                    isTorchAvailable = false
                } catch (e: NullPointerException) {
                    isTorchAvailable = false
                } catch (e: Exception) {
                }
            }
        }

        binding.actionButton.setOnClickListener(ActivityActionClickListener(this, 0))
        binding.controlCard.setOnClickListener(ControlClickListener(this, 0))
        binding.flashCard.setOnClickListener(ToggleClickListener(this, 2))
        binding.calibrateCard.setOnClickListener(CalibrateClickListener(this, 0))
        binding.vibrationCard.setOnClickListener(ToolClickListener(this, 1))
        binding.settingsCard.setOnClickListener(SettingsClickListener(this, 1))

        // Analytics Logging
        PremiumHelper.getInstance().analytics.logEvent("metal_screen", null)
    }

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        try {
            if (isDetecting) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (!isProcessing) {
                        isProcessing = true
                        // The arithmetic runs on the Default dispatcher and the view updates hop
                        // back to Main.
                        withContext(Dispatchers.Default) {
                            if (sensorEvent?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
                                // Each axis is rounded to a whole number before squaring, e.g.
                                // x=30, y=40, z=0 gives sqrt(900+1600)=50.
                                val x = Math.round(sensorEvent.values[0])
                                val y = Math.round(sensorEvent.values[1])
                                val z = Math.round(sensorEvent.values[2])
                                // The pattern prints the rounded ints with one decimal, so 30
                                // shows as 30.0.
                                val df = DecimalFormat("####.0")
                                val magneticField = Math.sqrt((x * x + y * y + z * z).toDouble()).toInt()
                                // Capped at 260, which also bounds the needle's rotation in
                                // degrees; e.g. axes 200, 200, 100 give sqrt(90000)=300, shown as
                                // 260.
                                val progressValue = if (magneticField > 260) 260 else magneticField

                                withContext(Dispatchers.Main) {
                                    binding.xValue.text = df.format(x.toDouble())
                                    binding.yValue.text = df.format(y.toDouble())
                                    binding.zValue.text = df.format(z.toDouble())
                                    binding.fieldValue.text = progressValue.toString()
                                    chartHelper?.addEntry(progressValue.toFloat())
                                    binding.needle.setRotation(progressValue.toFloat())

                                    // 100 is the threshold for the indicator, the beep and the
                                    // vibration; the 50 from the first example stays below it and
                                    // shows metaloff.
                                    if (progressValue >= 100) {
                                        binding.metalIndicator.setImageResource(R.mipmap.metalon)

                                        // The beep follows the flash card's selection, which
                                        // onPause clears and onResume restores when flashEnabled
                                        // is true.
                                        if (binding.flashCard.isSelected) {
                                            try {
                                                // start is queued on the main looper rather than
                                                // called inline.
                                                Handler(Looper.getMainLooper()).post {
                                                    mediaPlayer?.start()
                                                }
                                            } catch (e: Exception) {
                                            }
                                        }

                                        if (binding.vibrationCard.isSelected) {
                                            try {
                                                if (!::vibrator.isInitialized) {
                                                    vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                                                }
                                                // API 26 and up uses the effect from
                                                // AudioFocusHelper and skips vibrating when it is
                                                // null; older versions vibrate for 100 ms.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                    if (::vibrator.isInitialized) {
                                                        val vibrationEffect = AudioFocusHelper.createVibrationEffect()
                                                        if (vibrationEffect != null) {
                                                            vibrator.vibrate(vibrationEffect)
                                                        }
                                                    }
                                                } else {
                                                    vibrator.vibrate(100)
                                                }
                                            } catch (e: Exception) {
                                            }
                                        }
                                    } else {
                                        binding.metalIndicator.setImageResource(R.mipmap.metaloff)
                                    }
                                }
                            }
                        }
                        // Cleared only after the computation and the view updates have both
                        // finished, so the next event can be taken.
                        isProcessing = false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy() {
        super.onDestroy()
        // Releases the beep player created in onCreate.
        mediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops readings while the screen is hidden; onResume registers the listener again.
        sensorManager.unregisterListener(this)
        if (vibrationEnabled) updateVibrationIcon(false)
        if (flashEnabled) updateFlashIcon(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only acts when the torch is on by choice: setTorch(torchDisabled) is then
            // setTorch(false), and torchDisabled itself stays false, so onResume turns the torch
            // back on.
            if (!torchDisabled) {
                if (hasFlash() && isTorchAvailable && cameraId != null) {
                    setTorch(torchDisabled)
                }
                binding.torchIcon.setImageResource(R.mipmap.heroff)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers only when a magnetometer exists; SENSOR_DELAY_NORMAL sets the event rate.
        sensor?.also { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
        if (vibrationEnabled) updateVibrationIcon(true)
        if (flashEnabled) updateFlashIcon(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!torchDisabled) {
                if (hasFlash() && isTorchAvailable && cameraId != null) {
                    // Here setTorch(!torchDisabled) is setTorch(true), restoring the torch that
                    // onPause switched off.
                    setTorch(!torchDisabled)
                }
                binding.torchIcon.setImageResource(R.mipmap.heron)
            }
        }
    }

    /** Calibrator.calibrate: switches the torch and its icon, once the camera permission is held. */
    fun toggleTorch() {
        // Same guards as onPause and onResume; if any fails, the call does nothing and neither
        // torchDisabled nor the icon changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasFlash() && isTorchAvailable && cameraId != null) {
            torchDisabled = !torchDisabled
            setTorch(!torchDisabled)
            binding.torchIcon.setImageResource(if (torchDisabled) R.mipmap.heroff else R.mipmap.heron)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
