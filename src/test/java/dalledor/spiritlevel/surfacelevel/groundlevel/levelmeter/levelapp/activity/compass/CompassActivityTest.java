/*
 * Robolectric tests that drive CompassActivity through a shadow SensorManager. setUp resets
 * PremiumHelper and adds an orientation sensor and a magnetic-field sensor to the application's
 * SensorManager, so the activity can register for both when it resumes. heading() then pushes
 * orientation readings to every registered listener, and the tests read back what the activity did
 * with them: the degree text, the rotation animation shared by dial and needle, the calibration
 * dialogs, and the round trip through NeedlesActivity. Each test builds its own activity with
 * setup(), so it is created, resumed and laid out before any reading arrives.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zipoapps.premiumhelper.PremiumHelper;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    /**
     * Created once per test instance and added in setUp; the same objects are later passed to
     * hasListener and onAccuracyChanged, so those checks match the sensors the activity registered
     * for.
     */
    private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    private final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    /**
     * Shadow of the application's SensorManager, assigned in setUp. It is used both to feed events
     * and to check which listeners are registered.
     */
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        // Resets PremiumHelper, which keeps its analytics events between tests; a "compass_screen"
        // event logged by an earlier test could otherwise satisfy the check in a later one.
        PremiumHelper.resetForTests();
        Context context = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(orientation);
        sensors.addSensor(magnetic);
    }

    /**
     * Only the first value, the azimuth, is varied; the other two stay 0. The event goes to every
     * listener currently registered, so after a pause nothing receives it.
     */
    private void heading(float degrees) {
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{degrees, 0f, 0f}).build());
    }

    /**
     * Checks the launch effects, then traces two headings: 45 shows "45° NE" and animates from 0
     * to -45, and 90 animates from -45 to -90, so each animation starts where the last one ended.
     */
    @Test
    public void launchLogsAndHeadingTurnsDialAndNeedleTogetherAndShowsDirection() {
        // setup() runs create, start and resume and makes the activity visible, so the sensor
        // listeners are registered and the views have real sizes before the assertions.
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        CompassActivity activity = controller.get();
        // Tests only the keep-screen-on bit of the window flags, whatever other flags are set.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ContextCompat.getColor(activity, R.color.purple), activity.getWindow().getStatusBarColor());
        assertTrue(PremiumHelper.getInstance().analytics.events.contains("compass_screen"));
        TextView degree = activity.findViewById(R.id.degree_text);
        ImageView dial = activity.findViewById(R.id.dial_image);
        ImageView needle = activity.findViewById(R.id.needle_image);
        assertTrue(sensors.hasListener(activity, orientation));
        // One animation turns both about its pivot: the needle has the dial's size and position.
        assertTrue(dial.getWidth() > 0);
        assertEquals(dial.getWidth(), needle.getWidth());
        assertEquals(dial.getHeight(), needle.getHeight());
        assertEquals(dial.getLeft(), needle.getLeft());
        assertEquals(dial.getTop(), needle.getTop());

        // The dial turns by minus the heading, so north on the dial stays pointing north while the
        // phone turns.
        heading(45f);
        assertEquals("45° NE", degree.getText().toString());
        Animation first = dial.getAnimation();
        assertSame(first, needle.getAnimation());
        assertEquals(210, first.getDuration());
        // fillAfter keeps the final rotation once the 210 ms animation ends; without it the dial
        // would snap back to 0.
        assertTrue(first.getFillAfter());
        assertEquals(0f, (float) ReflectionHelpers.getField(first, "mFromDegrees"), 0f);
        assertEquals(-45f, (float) ReflectionHelpers.getField(first, "mToDegrees"), 0f);

        heading(90f);
        Animation second = dial.getAnimation();
        assertEquals("90° E", degree.getText().toString());
        assertEquals(-45f, (float) ReflectionHelpers.getField(second, "mFromDegrees"), 0f);
        assertEquals(-90f, (float) ReflectionHelpers.getField(second, "mToDegrees"), 0f);

        // A NaN reading is dropped: the text and the current animation object stay the same as
        // after the 90 reading.
        heading(Float.NaN);
        assertEquals("90° E", degree.getText().toString());
        assertSame(second, dial.getAnimation());

        // Pausing removes every listener of the activity, and resuming registers the orientation
        // sensor again.
        controller.pause();
        assertFalse(sensors.hasListener(activity));
        controller.resume();
        assertTrue(sensors.hasListener(activity, orientation));
    }

    /**
     * Each pair of readings sits on either side of a band edge, e.g. 10 shows N and 11 shows NE,
     * 349 shows NW and 350 shows N. 359.6 is shown as "360° N", so the number is rounded rather
     * than truncated and still falls in the north band.
     */
    @Test
    public void directionBandsFollowTheCodesEdges() {
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        TextView degree = activity.findViewById(R.id.degree_text);
        float[] readings = {0f, 10f, 11f, 80f, 81f, 100f, 101f, 170f, 171f, 190f, 191f, 260f, 261f, 280f, 281f,
                349f, 350f, 359.6f};
        String[] expected = {"0° N", "10° N", "11° NE", "80° NE", "81° E", "100° E", "101° SE", "170° SE", "171° S",
                "190° S", "191° SW", "260° SW", "261° W", "280° W", "281° NW", "349° NW", "350° N", "360° N"};
        for (int i = 0; i < readings.length; i++) {
            heading(readings[i]);
            assertEquals(expected[i], degree.getText().toString());
        }
    }

    /**
     * The calibrate button opens a dialog and stays unclickable for about a second, and the cross
     * closes the dialog without finishing the activity. Only a low accuracy on the magnetic sensor
     * opens a second dialog, whose cancel finishes the activity.
     */
    @Test
    public void calibrationDialogFromButtonAndLowMagneticAccuracy() {
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        View calibrate = activity.findViewById(R.id.calibrate_button);

        calibrate.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(calibrate.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(calibrate.isClickable());
        dialog.findViewById(R.id.iv_cross_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Only a low accuracy of the magnetic sensor, which onResume registers, opens the dialog.
        assertTrue(sensors.hasListener(activity, magnetic));
        // Low accuracy on the orientation sensor and high accuracy on the magnetic sensor must not
        // open anything; the latest dialog is still the first one.
        activity.onAccuracyChanged(orientation, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        activity.onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        activity.onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        Dialog lowAccuracy = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, lowAccuracy);
        assertTrue(lowAccuracy.isShowing());

        lowAccuracy.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Tapping the card starts NeedlesActivity for result with request code 1, passing the current
     * position (0 at first). An OK result changes the needle image and the remembered position, a
     * cancelled result leaves both alone, and back finishes.
     */
    @Test
    public void needlesCardOpensPickerTheChosenNeedleIsShownAndPassedOnAndBackFinishes() {
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        View card = activity.findViewById(R.id.needles_card);

        card.performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(NeedlesActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals(0, started.intent.getIntExtra("selectedPosition", -1));

        shadow.receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("compassImageId", R.drawable.compass_needle_2).putExtra("selectedPosition", 1));
        ImageView needle = activity.findViewById(R.id.needle_image);
        assertEquals(R.drawable.compass_needle_2, shadowOf(needle.getDrawable()).getCreatedFromResId());

        // A cancelled result with no data must keep position 1, so the next tap on the card passes
        // 1 again.
        shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        card.performClick();
        assertEquals(1, shadow.getNextStartedActivityForResult().intent.getIntExtra("selectedPosition", -1));

        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
