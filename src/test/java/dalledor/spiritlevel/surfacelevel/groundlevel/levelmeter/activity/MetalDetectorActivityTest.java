/*
 * Robolectric tests drive the metal detector activity with fake magnetometer events and watch the
 * shadow torch, media player and vibrator. open() adds the magnetometer before building the
 * activity, read() sends one three-axis event and idles the main looper so that UI work posted
 * from the sensor callback has run before the assertions, and res() names the drawable resource an
 * image shows. Readings change nothing until play is pressed; after that the total is the length
 * of the field vector, and a reading of 300 shows 260. Strong readings swap the meter image and
 * start the sound and vibration unless mute or vibrate has been switched off.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import state.AppState;

/** The other version's metal detector, reached by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class MetalDetectorActivityTest {
    private final Context app = ApplicationProvider.getApplicationContext();
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    @Before
    public void setUp() {
        FirebaseAnalytics.resetForTest();
        AppState.navigatingAway = false;
        // Any data source gets a 100 ms duration and no preparation delay, so that the activity's
        // player can be prepared and started under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private ActivityController<MetalDetectorActivity> open() {
        // The magnetometer has to exist before setup() or the activity finds no sensor to
        // register.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(magnetometer);
        return Robolectric.buildActivity(MetalDetectorActivity.class).setup();
    }

    private void read(float x, float y, float z) {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{x, y, z}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean torchOn() {
        // Torch state of camera id "0", the only camera the flash test adds.
        return shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getTorchMode("0");
    }

    private static int res(ImageView v) {
        // Resolves which drawable resource the image was created from, so icons are compared by
        // resource id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playThenReadingsShowStrengthCapAndAlarm() {
        MetalDetectorActivity a = open().get();
        assertTrue(AppState.navigatingAway);
        assertEquals("Metal_Detector_Screen", FirebaseAnalytics.loggedEvents.get(0).first);
        read(30, 40, 0);
        // A reading before play leaves the total empty.
        assertEquals("", a.binding.textViewTotal.getText().toString());
        a.binding.playBtn.performClick();
        assertEquals(R.drawable.pause, res(a.binding.playIcon));
        // The total is sqrt(30² + 40² + 0²) = 50, and the needle turns by that amount, 50 degrees.
        read(30, 40, 0);
        assertEquals("50", a.binding.textViewTotal.getText().toString());
        assertEquals("30.0", a.binding.textViewBx.getText().toString());
        // Axis texts are asserted exactly as the activity formats them.
        assertEquals(".0", a.binding.textViewBz.getText().toString());
        assertEquals(50f, a.binding.myNeedle.getRotation(), 0f);
        assertEquals(R.drawable.metal_dsic3, res(a.binding.meterImage));
        // 100 swaps the meter image, starts the player and vibrates for 100 ms.
        read(100, 0, 0);
        assertEquals(R.drawable.metal_dsic4, res(a.binding.meterImage));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.getMediaPlayer()).getState());
        assertEquals(100, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        // 300 shows "260", so the displayed total is capped at 260.
        read(300, 0, 0);
        assertEquals("260", a.binding.textViewTotal.getText().toString());
        a.binding.playBtn.performClick();
        assertFalse(a.getDetecting());
        assertEquals(R.drawable.play, res(a.binding.playIcon));
    }

    @Test
    public void muteAndVibrateButtonsSilenceTheAlarmAndBackFinishes() {
        ActivityController<MetalDetectorActivity> c = open();
        MetalDetectorActivity a = c.get();
        a.binding.muteBtn.performClick();
        a.binding.vibrateBtn.performClick();
        assertEquals(R.drawable.mute_svg, res(a.binding.muteIcon));
        // The vibrate state is checked on the icon's background, not on its drawable.
        assertEquals(R.drawable.un_vibrate_svg, shadowOf(a.binding.vibrateIcon.getBackground()).getCreatedFromResId());
        c.pause().resume();
        // After pause and resume the mute button reports not selected, yet the next reading shows
        // the sound and vibration are still off.
        assertFalse(a.binding.muteBtn.isSelected());
        a.binding.playBtn.performClick();
        read(120, 0, 0);
        assertEquals(R.drawable.metal_dsic4, res(a.binding.meterImage));
        // A strong reading of 120 still swaps the meter image, but the player stays PREPARED and
        // the vibrator stays idle.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(a.getMediaPlayer()).getState());
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        a.binding.acivBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void flashButtonSwitchesTheTorchAndPauseTurnsItOff() {
        // The flash feature and a camera "0" with characteristics are both needed before the
        // activity can switch the torch.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", chars);
        ActivityController<MetalDetectorActivity> c = open();
        MetalDetectorActivity a = c.get();
        a.binding.flashLightBtn.performClick();
        assertTrue(torchOn());
        assertEquals(R.drawable.flash_light_on, res(a.binding.flashLightIcon));
        c.pause();
        // Pause turns the torch off and resets the icon, but flashOn stays true.
        assertFalse(torchOn());
        assertTrue(a.getFlashOn());
        assertEquals(R.drawable.flash_light, res(a.binding.flashLightIcon));
    }
}
