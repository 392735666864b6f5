/*
 * Drives the metal detector screen under Robolectric and checks what it shows and does, using a
 * shadow magnetometer, camera manager, vibrator and media player. Each test first calls open or
 * openWithFlash, which register the shadow sensor or a flash-capable back camera before the
 * activity is built, so they have to come before setup. Readings are pushed through read, which
 * clears the field label and then polls the main looper until a new value appears, because the
 * reading travels off the main thread and back. Helpers then compare drawable resource ids, the
 * alarm player's state and the vibrator's state. setUp resets PremiumHelper and gives every media
 * source a fixed duration so the alarm player can be prepared.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.zipoapps.premiumhelper.PremiumHelper;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import java.time.Duration;
import java.util.Arrays;

import m1.MetalDetectorBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MetalDetectorActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * A single sensor instance is shared: open registers it with the SensorManager shadow, and
     * read sends events from it, so the activity's listener receives events for the sensor it
     * looked up.
     */
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private ActivityController<MetalDetectorActivity> c;
    private MetalDetectorActivity a;
    private MetalDetectorBinding b;

    @Before
    public void setUp() {
        PremiumHelper.resetForTests();
        // Every data source reports a 100 ms duration and no preparation delay, so the activity's
        // MediaPlayer can be prepared and started without real audio files.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Passing false leaves the SensorManager without any magnetic-field sensor, which exercises
     * the unsupported-device path; setup() runs create, start and resume in order.
     */
    private void open(boolean withMagnetometer) {
        // The sensor is added before the activity is built, because the unsupported toast is
        // already shown by the time setup returns.
        if (withMagnetometer) shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(magnetometer);
        c = Robolectric.buildActivity(MetalDetectorActivity.class).setup();
        a = c.get();
        b = a.getBinding();
    }

    private void openWithFlash() {
        // The system feature flag and a back-facing camera "0" that reports a flash together give
        // the torch card a camera to switch.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(chars).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(chars).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", chars);
        open(true);
    }

    private boolean torchOn() {
        // Reads the torch state of camera "0", the id that openWithFlash registered.
        return shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getTorchMode("0");
    }

    /** Sends one reading and waits for the Main -> Default -> Main hop to show it. */
    private void read(float x, float y, float z) throws InterruptedException {
        // Emptying the label lets the loop below notice the new reading by non-empty text, even
        // when the new text matches the old.
        b.fieldValue.setText("");
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{x, y, z}).build());
        // At most 400 rounds of 5 ms, roughly 2 s; each round runs posted main-thread work, and
        // the sleep gives the background step time to post its result. If the label never fills,
        // the loop simply ends and the assertions that follow fail.
        for (int i = 0; i < 400 && b.fieldValue.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle so that work posted alongside the label update has also run before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int res(ImageView v) {
        // Compares images by the resource id each drawable was created from, so assertions can
        // name R ids directly.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private boolean alarmSounded() {
        // The player is read from the activity's private mediaPlayer field by reflection; the
        // alarm counts as sounding only while the shadow state is STARTED.
        return shadowOf((android.media.MediaPlayer) ReflectionHelpers.getField(a, "mediaPlayer")).getState() == ShadowMediaPlayer.State.STARTED;
    }

    private boolean vibrating() {
        return shadowOf(app.getSystemService(Vibrator.class)).isVibrating();
    }

    @Test
    public void detectionShowsTheReadingCapsItAt260AndRaisesTheAlarmFrom100() throws Exception {
        open(true);
        // The first tap on the control card starts detection; readings sent before this tap would
        // not be shown.
        b.controlCard.performClick();
        read(30.4f, 40.2f, 0f);
        // The axis labels show the readings as whole units (30.4 becomes "30.0", 40.2 becomes
        // "40.0", 0 becomes ".0"), and the field is the whole-number magnitude, sqrt(900 + 1600) =
        // 50.
        assertEquals(Arrays.asList("30.0", "40.0", ".0", "50"), Arrays.asList(b.xValue.getText().toString(),
                b.yValue.getText().toString(), b.zValue.getText().toString(), b.fieldValue.getText().toString()));
        // The needle turns one degree per unit of field, so a field of 50 gives a rotation of 50.
        assertEquals(50f, b.needle.getRotation(), 0f);
        assertEquals(50f, a.chartHelper.getEntries().get(a.chartHelper.getEntries().size() - 1).getY(), 0f);
        // A field of 50 is below the threshold, so the indicator shows the off image and neither
        // sound nor vibration starts.
        assertEquals(R.mipmap.metaloff, res(b.metalIndicator));
        assertFalse(alarmSounded() || vibrating());
        // A field of exactly 100 already switches the indicator on, so the threshold is inclusive.
        read(100f, 0f, 0f);
        assertEquals(R.mipmap.metalon, res(b.metalIndicator));
        assertTrue(alarmSounded());
        // The alarm also triggers a single vibration lasting 100 ms.
        assertEquals(100, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        read(70.6f, 70.6f, 0f); // 71, 71 -> 100.4 -> 100
        assertEquals("100", b.fieldValue.getText().toString());
        // A field of 300 is above the cap, so both the label and the needle stop at 260.
        read(300f, 0f, 0f);
        assertEquals("260", b.fieldValue.getText().toString());
        assertEquals(260f, b.needle.getRotation(), 0f);
    }

    @Test
    public void playPauseTogglesDetectionAndIgnoresTapsFor300ms() throws Exception {
        open(true);
        b.controlCard.performClick();
        // This second tap lands inside the 300 ms gate, so it is ignored and detection stays on.
        b.controlCard.performClick();
        assertTrue(a.isDetecting && a.chartHelper.started);
        assertEquals(R.drawable.pause, res(b.playPauseButton));
        // Advancing the main looper clock by 300 ms reopens the gate, so the next tap stops
        // detection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        b.controlCard.performClick();
        assertFalse(a.isDetecting);
        assertEquals(R.drawable.play, res(b.playPauseButton));
        // A marker text that stays in place afterwards shows that the stopped screen dropped the
        // reading.
        b.fieldValue.setText("-");
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{30, 40, 0}).build());
        // A fixed wait is used here because no change is expected that could be polled for.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-", b.fieldValue.getText().toString());
    }

    @Test
    public void withoutMagnetometerToastsAndPlayDoesNothing() {
        open(false);
        // Opening without a magnetometer already shows the not-supported toast during setup.
        assertEquals(app.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        b.controlCard.performClick();
        assertFalse(a.isDetecting);
        // Tapping play then shows a second toast and leaves detection off.
        assertEquals(app.getString(R.string.sensorNotAvailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void soundAndVibrationTogglesSilenceTheAlarmAndPauseResumeKeepsThem() throws Exception {
        open(true);
        c.pause();
        // While the screen is paused both cards are unselected, and resume selects them again, so
        // their selection reflects the settings only while the screen is resumed.
        assertFalse(b.flashCard.isSelected() || b.vibrationCard.isSelected());
        c.resume();
        assertTrue(b.flashCard.isSelected() && b.vibrationCard.isSelected());
        // The vibration icon's image is its background rather than its source drawable, so its id
        // is read from getBackground.
        assertEquals(R.mipmap.vibes, shadowOf(b.vibrationIcon.getBackground()).getCreatedFromResId());
        // In this code the flash card is the control that governs the alarm sound.
        b.flashCard.performClick();
        b.vibrationCard.performClick();
        assertEquals(R.mipmap.flashoff, res(b.flashIcon));
        assertEquals(R.mipmap.novibe, shadowOf(b.vibrationIcon.getBackground()).getCreatedFromResId());
        // Both toggles were turned off before this pause, and they stay off after resume, so
        // resume restores the chosen state rather than turning them back on.
        c.pause().resume();
        assertFalse(b.flashCard.isSelected() || b.vibrationCard.isSelected());
        b.controlCard.performClick();
        read(150f, 0f, 0f);
        assertEquals(R.mipmap.metalon, res(b.metalIndicator));
        // With both toggles off, a field of 150 lights the indicator but plays no sound and starts
        // no vibration.
        assertFalse(alarmSounded() || vibrating());
    }

    @Test
    public void torchCardSwitchesTheTorchWhenCameraIsGrantedAndPauseTurnsItOff() {
        // The camera permission is granted before the activity is built, so the torch card
        // switches the torch without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        openWithFlash();
        b.calibrateCard.performClick();
        assertTrue(torchOn());
        assertEquals(R.mipmap.heron, res(b.torchIcon));
        // Pausing turns the torch and its icon off; resuming turns both back on, because the torch
        // had been on before the pause.
        c.pause();
        assertFalse(torchOn());
        assertEquals(R.mipmap.heroff, res(b.torchIcon));
        c.resume();
        assertTrue(torchOn());
        assertEquals(R.mipmap.heron, res(b.torchIcon));
        b.calibrateCard.performClick();
        assertFalse(torchOn());
        assertEquals(R.mipmap.heroff, res(b.torchIcon));
    }

    @Test
    public void torchCardAsksForTheCameraAndOnlyAGrantSwitchesTheTorchOn() {
        openWithFlash();
        b.calibrateCard.performClick();
        // Without a grant, the tap records a request for the camera permission alone.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        // A denial leaves the torch and its icon off.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.heroff, res(b.torchIcon));
        // The grant is recorded in the shadow application as well as passed in the result, so that
        // any later permission check also succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(torchOn());
        assertEquals(R.mipmap.heron, res(b.torchIcon));
    }

    @Test
    public void settingsOpensAppDetailsBackFinishesAndTheScreenIsLogged() {
        open(true);
        // Opening the screen logs exactly one analytics event.
        assertEquals(Arrays.asList("metal_screen"), PremiumHelper.getInstance().analytics.events);
        b.settingsCard.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The settings intent targets this app's details page through a "package:" URI.
        assertEquals("package:" + app.getPackageName(), started.getDataString());
        b.actionButton.performClick();
        assertTrue(a.isFinishing());
    }
}
