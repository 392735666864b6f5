package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zipoapps.premiumhelper.PremiumHelper;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import java.time.Duration;
import java.util.Arrays;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MetalDetectorActivityTest {
    private final Context app = ApplicationProvider.getApplicationContext();
    private Sensor magnetometer;

    @Before
    public void setUp() {
        PremiumHelper.resetForTests();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private ActivityController<MetalDetectorActivity> open(boolean withMagnetometer) {
        if (withMagnetometer) {
            magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
            shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(magnetometer);
        }
        return Robolectric.buildActivity(MetalDetectorActivity.class).setup();
    }

    private void addFlashCamera() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(chars).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(chars).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", chars);
    }

    private boolean torchOn() {
        return shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getTorchMode("0");
    }

    /** Sends one magnetometer reading and waits for the Main -> Default -> Main hop to show it. */
    private void read(MetalDetectorActivity a, float x, float y, float z) throws InterruptedException {
        TextView field = a.getBinding().fieldValue;
        field.setText("");
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{x, y, z}).build());
        for (int i = 0; i < 200 && field.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int res(View v, boolean background) {
        return shadowOf(background ? v.getBackground() : ((android.widget.ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private MediaPlayer beep(MetalDetectorActivity a) {
        return ReflectionHelpers.getField(a, "mediaPlayer");
    }

    @Test
    public void detectionShowsTheReadingAndRaisesTheAlarmFrom100() throws Exception {
        MetalDetectorActivity a = open(true).get();
        a.getBinding().controlCard.performClick();
        read(a, 30.4f, 40.2f, 0f);
        assertEquals("30.0", a.getBinding().xValue.getText().toString());
        assertEquals("40.0", a.getBinding().yValue.getText().toString());
        assertEquals(".0", a.getBinding().zValue.getText().toString());
        assertEquals("50", a.getBinding().fieldValue.getText().toString());
        assertEquals(50f, a.getBinding().needle.getRotation(), 0f);
        assertEquals(50f, a.chartHelper.getEntries().get(a.chartHelper.getEntries().size() - 1).getY(), 0f);
        assertEquals(R.mipmap.metaloff, res(a.getBinding().metalIndicator, false));
        assertFalse(shadowOf(app.getSystemService(android.os.Vibrator.class)).isVibrating());

        read(a, 100f, 0f, 0f);
        assertEquals(R.mipmap.metalon, res(a.getBinding().metalIndicator, false));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(beep(a)).getState());
        assertTrue(shadowOf(app.getSystemService(android.os.Vibrator.class)).isVibrating());
        assertEquals(100, shadowOf(app.getSystemService(android.os.Vibrator.class)).getMilliseconds());
    }

    @Test
    public void fieldStrengthIsRoundedPerComponentCappedAt260AndThresholdIs100() throws Exception {
        MetalDetectorActivity a = open(true).get();
        a.getBinding().controlCard.performClick();
        read(a, 99.4f, 0f, 0f);
        assertEquals("99", a.getBinding().fieldValue.getText().toString());
        assertEquals(R.mipmap.metaloff, res(a.getBinding().metalIndicator, false));
        read(a, 70.6f, 70.6f, 0f); // 71, 71 -> 100.4 -> 100
        assertEquals("100", a.getBinding().fieldValue.getText().toString());
        assertEquals(R.mipmap.metalon, res(a.getBinding().metalIndicator, false));
        read(a, 300f, 0f, 0f);
        assertEquals("260", a.getBinding().fieldValue.getText().toString());
        assertEquals(260f, a.getBinding().needle.getRotation(), 0f);
        assertEquals(260f, a.chartHelper.getEntries().get(a.chartHelper.getEntries().size() - 1).getY(), 0f);
    }

    @Test
    public void playPauseTogglesDetectionAndIgnoresTapsFor300ms() throws Exception {
        MetalDetectorActivity a = open(true).get();
        a.getBinding().controlCard.performClick();
        assertTrue(a.isDetecting);
        assertTrue(a.chartHelper.getStarted());
        assertEquals(R.drawable.pause, res(a.getBinding().playPauseButton, false));
        a.getBinding().controlCard.performClick();
        assertTrue(a.isDetecting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        a.getBinding().controlCard.performClick();
        assertFalse(a.isDetecting);
        assertEquals(R.drawable.play, res(a.getBinding().playPauseButton, false));
        a.getBinding().fieldValue.setText("-");
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{30, 40, 0}).build());
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-", a.getBinding().fieldValue.getText().toString());
    }

    @Test
    public void withoutMagnetometerToastsAndPlayDoesNothing() {
        MetalDetectorActivity a = open(false).get();
        assertEquals(app.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        a.getBinding().controlCard.performClick();
        assertFalse(a.isDetecting);
        assertEquals(app.getString(R.string.sensorNotAvailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void soundAndVibrationTogglesSilenceTheAlarmAndPauseResumeKeepsThem() throws Exception {
        ActivityController<MetalDetectorActivity> c = open(true);
        MetalDetectorActivity a = c.get();
        assertTrue(a.getBinding().flashCard.isSelected());
        assertEquals(R.mipmap.vibes, res(a.getBinding().vibrationIcon, true));
        a.getBinding().flashCard.performClick();
        a.getBinding().vibrationCard.performClick();
        assertFalse(a.getBinding().flashCard.isSelected());
        assertEquals(R.mipmap.flashoff, res(a.getBinding().flashIcon, false));
        assertEquals(R.mipmap.novibe, res(a.getBinding().vibrationIcon, true));
        c.pause().resume();
        assertFalse(a.getBinding().flashCard.isSelected());
        assertFalse(a.getBinding().vibrationCard.isSelected());
        a.getBinding().controlCard.performClick();
        read(a, 150f, 0f, 0f);
        assertEquals(R.mipmap.metalon, res(a.getBinding().metalIndicator, false));
        assertFalse(shadowOf(beep(a)).getState() == ShadowMediaPlayer.State.STARTED);
        assertFalse(shadowOf(app.getSystemService(android.os.Vibrator.class)).isVibrating());
        a.getBinding().flashCard.performClick();
        c.pause();
        assertFalse(a.getBinding().flashCard.isSelected());
        c.resume();
        assertTrue(a.getBinding().flashCard.isSelected());
        assertEquals(R.mipmap.flashon, res(a.getBinding().flashIcon, false));
    }

    @Test
    public void torchCardSwitchesTheTorchWhenCameraIsGrantedAndPauseTurnsItOff() {
        addFlashCamera();
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MetalDetectorActivity> c = open(true);
        MetalDetectorActivity a = c.get();
        a.getBinding().calibrateCard.performClick();
        assertTrue(torchOn());
        assertEquals(R.mipmap.heron, res(a.getBinding().torchIcon, false));
        c.pause();
        assertFalse(torchOn());
        assertEquals(R.mipmap.heroff, res(a.getBinding().torchIcon, false));
        c.resume();
        assertTrue(torchOn());
        assertEquals(R.mipmap.heron, res(a.getBinding().torchIcon, false));
        a.getBinding().calibrateCard.performClick();
        assertFalse(torchOn());
        assertEquals(R.mipmap.heroff, res(a.getBinding().torchIcon, false));
    }

    @Test
    public void torchCardAsksForTheCameraAndAGrantSwitchesTheTorchOn() {
        addFlashCamera();
        MetalDetectorActivity a = open(true).get();
        a.getBinding().calibrateCard.performClick();
        assertFalse(torchOn());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(torchOn());
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(torchOn());
    }

    @Test
    public void settingsOpensAppDetailsBackFinishesAndTheScreenIsLogged() {
        MetalDetectorActivity a = open(true).get();
        assertEquals(Arrays.asList("metal_screen"), PremiumHelper.getInstance().analytics.events);
        a.getBinding().settingsCard.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + app.getPackageName(), started.getDataString());
        a.getBinding().actionButton.performClick();
        assertTrue(a.isFinishing());
    }
}
