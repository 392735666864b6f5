/*
 * Robolectric tests feed fake light-sensor events to the lux activity through the shadow sensor
 * manager and read its figures back through the view binding. The light sensor is added inside
 * each test before open() builds the activity, so one test can check the activity on a device with
 * no sensor at all. Readings count only while recording, between a play click and a pause click,
 * and the tests check the shown value, minimum, maximum, average, progress bar and chart entries
 * after each step.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import databinding.ActivityLuxBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** The other version's lux screen (reached by explicit Intent only). */
@RunWith(RobolectricTestRunner.class)
public class LuxActivityTest {

    /**
     * One shadow light sensor shared by every event this class sends.
     */
    private final Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
    private ShadowSensorManager sensors;
    private ActivityController<LuxActivity> controller;
    private LuxActivity activity;
    private ActivityLuxBinding views;

    @Before
    public void setUp() {
        FirebaseAnalytics.resetForTest();
        // Shadow of the application's sensor manager, used both to add the sensor and to push
        // events to whatever listeners the activity registered.
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    private void open() {
        // setup() runs create, start and resume, so the activity has already registered its
        // listener, or shown its toast, when open() returns.
        controller = Robolectric.buildActivity(LuxActivity.class).setup();
        activity = controller.get();
        views = activity.getBinding();
    }

    private void light(float lux) {
        // One event carrying a single value, which the activity reads as lux.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[] {lux}).build());
    }

    /**
     * Compares the four text views as shown strings, so rounding and capping are checked as the
     * user sees them.
     */
    private void assertStats(String value, String min, String max, String avg) {
        assertEquals(value, views.luxValueTv.getText().toString());
        assertEquals(min, views.minLxTV.getText().toString());
        assertEquals(max, views.maxLxTV.getText().toString());
        assertEquals(avg, views.avgLxTV.getText().toString());
    }

    @Test
    public void withoutLightSensorToastsAndRegistersNothing() {
        open();
        assertEquals(activity.getString(R.string.your_device_not_support_light_Sensor), ShadowToast.getTextOfLatestToast());
        // With no light sensor, nothing is registered and the activity only shows its toast.
        assertFalse(sensors.hasListener(activity));
    }

    @Test
    public void playRecordsCappedReadingsOntoTheChartAndPauseDropsThem() {
        sensors.addSensor(light);
        open();
        light(70f);
        // The 70 lux reading arrives before play, so every figure stays at zero.
        assertStats("0", "0", "0", "0");

        views.playBtn.performClick();
        assertTrue(activity.getRecording());
        assertEquals(View.GONE, views.playBtn.getVisibility());
        assertEquals(View.VISIBLE, views.pasueBtn.getVisibility());
        // 950 is shown as 400, so the test expects a cap at 400: the readings count as 100, 200
        // and 400, giving minimum 100, maximum 400 and average (100+200+400)/3 = 233.3, shown as
        // "233".
        light(100f);
        light(200f);
        light(950f);
        assertStats("400", "100", "400", "233");
        // The progress bar follows the capped value, 400.
        assertEquals(400, views.progressBar.getProgress());
        // Four chart entries after three readings while recording.
        assertEquals(4, activity.getChartManager().getEntries().size());

        views.pasueBtn.performClick();
        assertFalse(activity.getRecording());
        assertEquals(View.VISIBLE, views.playBtn.getVisibility());
        // After pause this reading changes nothing; the figures stay as they were.
        light(10f);
        assertStats("400", "100", "400", "233");
    }

    @Test
    public void resetClearsTheStatistics() {
        sensors.addSensor(light);
        open();
        views.playBtn.performClick();
        light(100f);
        light(300f);
        // Reset zeroes every figure and the progress bar while recording stays on.
        views.resetBtn.performClick();
        assertStats("0", "0", "0", "0");
        assertEquals(0, views.progressBar.getProgress());
        light(50f);
        // The first reading after reset becomes value, minimum, maximum and average at once.
        assertStats("50", "50", "50", "50");
    }

    @Test
    public void logsPauseUnregistersResumeRegistersBackFinishes() {
        sensors.addSensor(light);
        open();
        // get(0) expects "Lux_Screen" to be the very first event logged since the reset in setUp.
        assertEquals("Lux_Screen", FirebaseAnalytics.loggedEvents.get(0).first);
        assertTrue(sensors.hasListener(activity));
        views.playBtn.performClick();
        light(30f);
        // Pausing removes the sensor listener and zeroes the progress bar; resuming registers the
        // listener again.
        controller.pause();
        assertFalse(sensors.hasListener(activity));
        assertEquals(0, views.progressBar.getProgress());
        controller.resume();
        assertTrue(sensors.hasListener(activity));

        views.acivBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
