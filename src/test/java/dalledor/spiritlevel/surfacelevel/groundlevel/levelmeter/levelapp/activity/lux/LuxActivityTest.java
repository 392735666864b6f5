/*
 * Checks the light meter screen with a shadow light sensor, which each test adds before open()
 * when it needs one. light() sends a one-value reading to the registered listeners, and the
 * activity itself is one of them. Readings count only while measuring, which the ripple or the
 * control button starts. Each counted value is cut to a whole number and capped at 400 before it
 * updates the current, min, max and average texts, the progress bar and the chart. Reset zeroes
 * the statistics, and share sends them as text.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.lux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zipoapps.premiumhelper.PremiumHelper;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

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

@RunWith(RobolectricTestRunner.class)
public class LuxActivityTest {

    /**
     * Not added in setUp, so one test can run with no light sensor at all.
     */
    private final Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
    private ShadowSensorManager sensors;
    private ActivityController<LuxActivity> controller;
    private LuxActivity activity;

    @Before
    public void setUp() {
        PremiumHelper.resetForTests();
        // Shadow of the application's sensor manager, used both to add the sensor and to send
        // events.
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    private void open() {
        controller = Robolectric.buildActivity(LuxActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Generic lookup, so callers choose the view type with an explicit type argument.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    private int progress() {
        return this.<ProgressBar>view(R.id.progressBar).getProgress();
    }

    private void light(float lux) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[] {lux}).build());
    }

    private void assertStats(String value, String min, String max, String avg) {
        assertEquals(value, text(R.id.luxValue));
        assertEquals(min, text(R.id.tvMinLuxValue));
        assertEquals(max, text(R.id.tvMaxLuxValue));
        assertEquals(avg, text(R.id.avgLuxValue));
    }

    @Test
    public void withoutLightSensorToastsAndRegistersNothing() {
        open();
        // Without a sensor, the screen shows the not-available toast and does not register itself.
        assertEquals(activity.getString(R.string.luxMeterNotAvailable), ShadowToast.getTextOfLatestToast());
        assertFalse(sensors.hasListener(activity));
    }

    @Test
    public void readingsAreCappedChartedAndAveragedOnlyWhileMeasuring() {
        sensors.addSensor(light);
        open();
        // A reading before measuring starts changes nothing.
        light(50f);
        assertStats("0", "0", "0", "0");

        view(R.id.rippleStart).performClick();
        assertTrue(activity.isMeasuring());
        assertEquals(View.GONE, view(R.id.rippleStart).getVisibility());
        // 12.9 shows as 12 in every statistic and on the bar, so the fraction is dropped rather
        // than rounded.
        light(12.9f);
        assertStats("12", "12", "12", "12");
        assertEquals(12, progress());
        // 1200 is capped to 400, and the average is (12 + 400) / 2 = 206, so the cap applies
        // before averaging.
        light(1200f);
        assertStats("400", "12", "400", "206");
        assertEquals(400, progress());
        // Two counted readings leave three chart entries, with the y maximum at the capped 400.
        assertEquals(3, activity.getChartManager().getEntries().size());
        assertEquals(400f, activity.getChartManager().getMaxY(), 0f);
    }

    @Test
    public void controlPausesAndResumesWithTheIconOfTheNextTap() {
        sensors.addSensor(light);
        open();
        view(R.id.controlButton).performClick();
        assertTrue(activity.isMeasuring());
        assertEquals(View.GONE, view(R.id.rippleStart).getVisibility());
        // The icon shows pause while measuring and play once stopped, the action of the next tap.
        assertEquals(R.drawable.pause, shadowOf(this.<ImageView>view(R.id.controlButton).getDrawable()).getCreatedFromResId());

        view(R.id.controlButton).performClick();
        assertFalse(activity.isMeasuring());
        assertEquals(R.drawable.play, shadowOf(this.<ImageView>view(R.id.controlButton).getDrawable()).getCreatedFromResId());
        light(80f);
        // After stopping, readings are ignored and the statistics stay at zero.
        assertStats("0", "0", "0", "0");
    }

    @Test
    public void resetClearsTheStatisticsAndShareSendsThem() {
        sensors.addSensor(light);
        open();
        view(R.id.rippleStart).performClick();
        light(100f);
        light(300f);
        view(R.id.shareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // From 100 then 300: current 300, min 100, max 300, average (100 + 300) / 2 = 200, sent as
        // a send intent wrapped in a chooser.
        assertEquals("Lux: 300, Min: 100, Max: 300, Avg: 200", send.getStringExtra(Intent.EXTRA_TEXT));

        view(R.id.resetButton).performClick();
        // Reset keeps measuring: the next 50 becomes current, min, max and average, so min
        // restarts from the first new value and not from 0.
        assertStats("0", "0", "0", "0");
        assertEquals(0, progress());
        light(50f);
        assertStats("50", "50", "50", "50");
    }

    @Test
    public void pauseUnregistersAndZeroesTheBarResumeRegistersBackFinishes() {
        sensors.addSensor(light);
        open();
        // Opening the screen logs the lux_screen event.
        assertTrue(PremiumHelper.getInstance().analytics.events.contains("lux_screen"));
        assertTrue(sensors.hasListener(activity));
        view(R.id.rippleStart).performClick();
        light(30f);
        controller.pause();
        assertFalse(sensors.hasListener(activity));
        // Pause unregisters the activity and sets the bar back to 0; resume registers it again.
        assertEquals(0, progress());
        controller.resume();
        assertTrue(sensors.hasListener(activity));

        view(R.id.btnBack).performClick();
        // The back button finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
