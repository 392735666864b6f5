/*
 * Shows a live camera preview on the protractor screen once the camera permission is granted.
 * onCreate registers, through a coroutine, a lifecycle observer that asks for the permission on a
 * resume while isReady is set. A full grant calls toggleCamera(), which builds the Fotoapparat
 * controller once, starts it and reveals the preview after a delay. onResume hides the preview and
 * resets isCameraOn and isReady so that a later resume can ask again, while onPause stops the
 * camera and cancels a reveal still pending.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.protractor

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.zipoapps.premiumhelper.PremiumHelper
import databinding.ActivityProtractorBinding
import io.fotoapparat.Fotoapparat
import io.fotoapparat.parameter.ScaleType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import insets.InsetsListener
import app.chart.Calibrator

class ProtractorActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    // The delegate's private getter is renamed so it does not clash with getBinding() below.
    @get:JvmName("lazyBinding")
    private val binding: ActivityProtractorBinding by lazy {
        ActivityProtractorBinding.inflate(layoutInflater)
    }

    /**
     * Public accessor for the lazily inflated binding; whichever call comes first, including the
     * one in onCreate, performs the inflation.
     */
    fun getBinding(): ActivityProtractorBinding {
        return binding
    }


    private var cameraController: Fotoapparat? = null
    private var isCameraOn = false

    /**
     * Gate for the permission request: true allows one request on the next ON_RESUME, the observer
     * clears it, and onResume sets it again.
     */
    private var isReady = true

    // The pending reveal of the preview; cancelled when the camera stops before it runs.
    private var previewJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Calibrator.setup(this)
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.statusBarColor = Color.BLACK
        window.navigationBarColor = Color.BLACK
        setContentView(binding.getRoot())
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), InsetsListener(22))
        lifecycleScope.launch { requestCameraOnResume() }

        PremiumHelper.getInstance().analytics.logEvent("protractor_screen", null)


    }

    override fun onPause() {
        super.onPause()
        cameraController?.stop()
        previewJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        binding.cameraView.setVisibility(View.GONE)

        // onPause stopped the camera without clearing this flag, so resetting it makes the next
        // toggleCamera() take the start branch rather than the stop branch.
        isCameraOn = false

        isReady = true


    }

    /**
     * Asks for the camera once per resume: onResume sets isReady, and a granted result calls
     * toggleCamera().
     */
    private fun requestCameraOnResume() {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && isReady) {
                isReady = false
                permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
            }
        })
    }

    fun toggleCamera() {
        if (!isCameraOn) {
            // The controller is created on the first start and kept across pause and resume, so
            // later starts reuse the same instance and preview view.
            cameraController = cameraController ?: Fotoapparat(
                this,
                binding.cameraView,
                scaleType = ScaleType.CenterCrop
            )
            cameraController?.start()
            // The preview view becomes visible 100 ms after start(). lifecycleScope keeps the
            // visibility change on the UI thread and ends with the screen.
            previewJob = lifecycleScope.launch {
                delay(100)
                binding.cameraView.setVisibility(View.VISIBLE)

            }
            isCameraOn = true
        } else {
            previewJob?.cancel()
            cameraController?.stop()
            binding.cameraView.setVisibility(View.GONE)

            isCameraOn = false
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it is started. The camera is turned on only when the result map is
     * non-empty and every requested permission was granted; a denial, or an empty map from a
     * cancelled request, leaves it off.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts
            .RequestMultiplePermissions()
    ) { permissions ->
        when {
            permissions.isNotEmpty() &&
                    permissions.entries.all { it.value } -> {
                toggleCamera()
            }

            else -> {
                return@registerForActivityResult
            }
        }

    }


}
