/*
 * Drives the inclinometer screen with a shadow accelerometer. setUp registers the sensor and
 * builds the activity, and tilt() sends an x-acceleration event and advances the main looper so
 * the redraw loop copies the reading into the views. The tests then read labels, rotations, icons
 * and the dialog. Readings follow x alone: 2, 3 and 5 show 19°, 28° and 47°, and values far enough
 * out either way show 90°. The activity's fields tiltAngle, sensorListener, handler,
 * updateRunnable and paused are read directly.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.inclinometer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import app.chart.TiltSensorListener;

import com.zipoapps.premiumhelper.PremiumHelper;

import databinding.InclinometerBinding;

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
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class InclinometerActivityTest {
    /**
     * Added to the shadow sensor manager before the activity is built, so the activity finds an
     * accelerometer when it starts.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ShadowSensorManager sensors;
    private ActivityController<InclinometerActivity> controller;
    private InclinometerActivity a;

    @Before
    public void setUp() {
        // Clears the helper's shared state, so the single analytics event asserted later can only
        // come from this test's activity.
        PremiumHelper.resetForTests();
        Context app = ApplicationProvider.getApplicationContext();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        // setup() runs create, start and resume, so the listener is registered and the redraw loop
        // is running when each test begins.
        controller = Robolectric.buildActivity(InclinometerActivity.class).setup();
        a = controller.get();
    }

    /** Posts a tilt (x acceleration) and lets the 50 ms redraw run. */
    private void tilt(float x) {
        // Only x changes between calls; y stays 0 and z stays 9.8.
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, 0f, 9.8f}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(210));
    }

    private String label() {
        return a.getBinding().angleLabel.getText().toString();
    }

    /**
     * Looks the view up inside the settings dialog, so a test must first open the dialog with the
     * binding's button.
     */
    private void click(int id) {
        a.getDialog().findViewById(id).performClick();
    }

    @Test
    public void liveAngleTurnsEveryViewAndShowsTheMagnitude() {
        // Creating the activity logs exactly one screen event, before any reading arrives.
        assertEquals(Arrays.asList("clinometer_screen"), PremiumHelper.getInstance().analytics.events);
        tilt(5f);
        InclinometerBinding b = a.getBinding();
        // x = 5 gives 47°: the main and mirror labels show the magnitude, the negative label shows
        // it with a minus sign, and all six views rotate by the signed angle.
        assertEquals("47°", label());
        assertEquals("-47°", b.negativeAngleLabel.getText().toString());
        assertEquals("47°", b.mirrorAngleLabel.getText().toString());
        for (View v : new View[]{b.pointerView, b.dialView, b.needleView, b.scaleView, b.upperIndicator, b.lowerIndicator}) {
            assertEquals(47f, v.getRotation(), 0f);
        }
        assertEquals(View.VISIBLE, b.upperIndicator.getVisibility());
        assertEquals(View.VISIBLE, b.lowerIndicator.getVisibility());
    }

    @Test
    public void tiltIsClampedScaledAndCappedAt90BothWays() {
        InclinometerBinding b = a.getBinding();
        // x = 12 is past the range and shows the 90° cap, and at the cap both indicators are
        // hidden.
        tilt(12f);
        assertEquals("90°", label());
        assertEquals(90f, b.dialView.getRotation(), 0f);
        assertEquals(View.GONE, b.upperIndicator.getVisibility());
        assertEquals(View.GONE, b.lowerIndicator.getVisibility());
        // x = -5 shows the same labels as x = 5; only the rotation carries the sign (-47), and the
        // indicators come back below the cap.
        tilt(-5f);
        assertEquals("47°", label());
        assertEquals("-47°", b.negativeAngleLabel.getText().toString());
        assertEquals(-47f, b.needleView.getRotation(), 0f);
        assertEquals(View.VISIBLE, b.upperIndicator.getVisibility());
        // -20 caps the rotations at -90 while the label still reads 90°.
        tilt(-20f);
        assertEquals("90°", label());
        assertEquals(-90f, b.scaleView.getRotation(), 0f);
        assertEquals(-90f, b.lowerIndicator.getRotation(), 0f);
        tilt(0f);
        assertEquals("0°", label());
        // At zero the negative label still carries its minus sign.
        assertEquals("-0°", b.negativeAngleLabel.getText().toString());
    }

    @Test
    public void holdFreezesTheReadingUntilTappedAgainOrResumed() {
        tilt(5f);
        ImageView toggle = a.getBinding().toggleImage;
        // While held, the toggle shows the play icon, the action of the next tap.
        toggle.performClick();
        assertEquals(R.drawable.play, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        // A new reading (x = 2) during the hold leaves the frozen 47°.
        tilt(2f);
        assertEquals("47°", label());
        toggle.performClick();
        assertEquals(R.drawable.pause, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        tilt(2f);
        // After the second tap, the same x = 2 reading shows as 19°.
        assertEquals("19°", label());
        // Holding again and then pausing and resuming clears the hold: paused is false, the pause
        // icon is back, and x = 3 shows 28°.
        toggle.performClick();
        controller.pause().resume();
        assertFalse(a.paused);
        assertEquals(R.drawable.pause, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        tilt(3f);
        assertEquals("28°", label());
    }

    @Test
    public void dialogOpensOnceClosesResetsTheZeroAndCalibrates() {
        // Two taps still leave a single dialog; close hides it and leaves the zero offset at 0.
        a.getBinding().button.performClick();
        a.getBinding().button.performClick();
        assertTrue(a.getDialog().isShowing());
        click(R.id.btn_close);
        assertFalse(a.getDialog().isShowing());
        assertEquals(0f, a.tiltAngle, 0f);

        tilt(3f);
        a.getBinding().button.performClick();
        // Reset stores the current x (3) as the zero, so a later x = 5 reads as 5 - 3 = 2, which
        // is 19°.
        click(R.id.btn_reset);
        assertFalse(a.getDialog().isShowing());
        assertEquals(3f, a.tiltAngle, 0f);
        tilt(5f);
        assertEquals("19°", label());

        // Kept so the test can check that calibration replaces the listener instead of adding a
        // second one.
        TiltSensorListener old = a.sensorListener;
        a.getBinding().button.performClick();
        click(R.id.btn_calibrate);
        assertFalse(a.getDialog().isShowing());
        // Calibrate sets the zero back to 0, unregisters the old listener and leaves only the new
        // one registered, so x = 5 again reads 47°.
        assertEquals(0f, a.tiltAngle, 0f);
        assertFalse(sensors.hasListener(old));
        assertEquals(Arrays.asList(a.sensorListener), sensors.getListeners());
        tilt(5f);
        assertEquals("47°", label());
        // After the one pending callback is removed and the looper idles for several intervals,
        // nothing may be queued; a second redraw chain started by calibration would still have a
        // callback pending.
        assertTrue(a.handler.hasCallbacks(a.updateRunnable));
        a.handler.removeCallbacks(a.updateRunnable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse("one redraw loop only", a.handler.hasCallbacks(a.updateRunnable));
    }

    @Test
    public void settingsOpensTheInfoScreen() {
        a.getBinding().settingsImage.performClick();
        assertEquals(InclinometerInfoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pauseUnregistersResumeRegistersDestroyStopsTheRedraw() {
        TiltSensorListener listener = a.sensorListener;
        assertTrue(sensors.hasListener(listener));
        controller.pause();
        assertFalse(sensors.hasListener(listener));
        // Pause also clears the listener's registered flag and its sensorManager reference, and
        // resume registers the same listener object again.
        assertFalse(listener.registered);
        assertNull(listener.sensorManager);
        controller.resume();
        assertTrue(sensors.hasListener(listener));
        a.getBinding().button.performClick();
        // Destroying the activity with the dialog open dismisses the dialog and leaves no redraw
        // callback queued.
        controller.pause().stop().destroy();
        assertFalse(a.getDialog().isShowing());
        assertFalse(a.handler.hasCallbacks(a.updateRunnable));
    }
}
