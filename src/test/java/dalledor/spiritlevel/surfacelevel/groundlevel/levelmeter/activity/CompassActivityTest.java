/*
 * Robolectric tests of CompassActivity: offline and online launch, the heading text, the needle
 * picker round trip, the calibration dialogs and sensor registration. setUp resets the shared app,
 * consent, remote-config and analytics state that every test reads, then adds an orientation
 * sensor and a magnetic sensor to the shadow SensorManager. Tests that need ads call startOnline,
 * which loads remote-config values and reports the active network as having internet before the
 * activity is set up; the other tests launch offline. heading feeds an orientation event whose
 * first value is the azimuth in degrees.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.ConsentHelper;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.compass.NeedlesActivity;

import helpers.RemoteConfigHelper;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    /**
     * Both sensors are added in setUp, and the activity's listeners are checked against these same
     * objects.
     */
    private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    private final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        // These are static fields, so values from one test would leak into the next without this
        // reset; navigatingAway starts true here.
        AppState.consentGiven = false;
        AppState.navigatingAway = true;
        ConsentHelper.INSTANCE.resetForTest();
        RemoteConfigHelper.INSTANCE.resetForTest();
        FirebaseRemoteConfig.serverValues = null;
        FirebaseAnalytics.resetForTest();
        Context context = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(orientation);
        sensors.addSensor(magnetic);
    }

    /** Sets the remote-config flags (fetched through the stand-in) and turns the network online. */
    private static CompassActivity startOnline(String flags) {
        // One flags string drives both the banner and the consent control keys, so each online
        // test has both on or both off.
        Map<String, String> values = new HashMap<>();
        values.put("key_ad_unit_banner_control", flags);
        values.put("key_ad_unit_banner_id", "banner-1");
        values.put("key_ad_unit_consent_control", flags);
        values.put("key_ad_unit_consent_id", "consent-1");
        FirebaseRemoteConfig.serverValues = values;
        // The fetch runs and the main looper is idled before the activity is built, so the fetched
        // values are in place when it is created.
        RemoteConfigHelper.INSTANCE.fetch(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class);
        // Internet capability is set on the active network before setup() runs the lifecycle, so
        // the activity sees itself online from its first callback.
        ConnectivityManager cm =
                (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        return controller.setup().get();
    }

    private void heading(float degrees) {
        // Only values[0] carries the heading; the other two values are zero.
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{degrees, 0f, 0f}).build());
    }

    @Test
    public void offlineLaunchLogsShowsHeadingOpensPickerAndBackFinishes() {
        // No network capabilities are set here, so this launch is offline: the banner frame stays
        // empty and no consent call is made at launch.
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the first logged analytics event is the screen name.
        assertEquals("Compass_Screen", FirebaseAnalytics.loggedEvents.get(0).first);
        assertTrue(AppState.navigatingAway);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_adaptive_banner_compass)).getChildCount());
        assertTrue(ConsentHelper.calls.isEmpty());

        heading(200f);
        // The text is the whole degree followed by a direction, and 200 falls in SW.
        assertEquals("200° SW", ((TextView) activity.findViewById(R.id.actv_degree)).getText().toString());
        ImageView dial = activity.findViewById(R.id.aciv_dial);
        View needle = activity.findViewById(R.id.aciv_needle);
        // One shared animation object rotates the dial and the needle together.
        assertSame(dial.getAnimation(), needle.getAnimation());
        // The shared animation's pivot is the dial's centre: the needle has the dial's size and position.
        assertTrue(dial.getWidth() > 0);
        assertEquals(dial.getWidth(), needle.getWidth());
        assertEquals(dial.getHeight(), needle.getHeight());
        assertEquals(dial.getLeft(), needle.getLeft());
        assertEquals(dial.getTop(), needle.getTop());

        // Offline the picker opens at once; its choice goes on the dial and its position is passed on.
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.select_compass_btn).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(NeedlesActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        // receiveResult answers the request started above, and the reply carries the
        // compassImageId and selectedPosition extras.
        shadow.receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("compassImageId", R.drawable.compass_needle_4).putExtra("selectedPosition", 3));
        assertEquals(R.drawable.compass_needle_4, shadowOf(dial.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.select_compass_btn).performClick();
        // The default of -1 tells a missing extra apart from a real position.
        assertEquals(3, shadow.getNextStartedActivityForResult().intent.getIntExtra("selectedPosition", -1));

        activity.findViewById(R.id.aciv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void directionBranchesMeetAtTheCommentedEdgesAndPauseUnregisters() {
        // Each adjacent pair straddles a direction edge: 10 is N but 11 is NE, 100 is E but 101 is
        // SE, and 280 is W but 281 is NW.
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        CompassActivity activity = controller.get();
        TextView degree = activity.findViewById(R.id.actv_degree);
        float[] readings = {10f, 11f, 100f, 101f, 280f, 281f, 350f, 359.6f, Float.NaN};
        // 359.6 shows as 360, so the degree is rounded, and NaN also gives "360° N". 350 shows N,
        // so north wraps around past 359.
        String[] expected = {"10° N", "11° NE", "100° E", "101° SE", "280° W", "281° NW", "350° N", "360° N", "360° N"};
        for (int i = 0; i < readings.length; i++) {
            heading(readings[i]);
            assertEquals(expected[i], degree.getText().toString());
        }
        // Pausing must remove the activity as a listener from every sensor.
        controller.pause();
        assertFalse(sensors.hasListener(activity));
    }

    @Test
    public void calibrationDialogOpensFromButtonAndLowMagneticAccuracyAndOnlyDismisses() {
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        View calibrate = activity.findViewById(R.id.aciv_calibrate);
        // Clicking calibrate shows a dialog and makes the button unclickable until a delay on the
        // main looper ends, which happens within 1000 ms.
        calibrate.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(calibrate.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(calibrate.isClickable());
        // The close view only dismisses the dialog.
        dialog.findViewById(R.id.aciv_close).performClick();
        assertFalse(dialog.isShowing());

        assertTrue(sensors.hasListener(activity, magnetic));
        // Low accuracy on the magnetic sensor opens a second dialog; its okay button dismisses it
        // and leaves the activity running.
        activity.onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        Dialog lowAccuracy = ShadowDialog.getLatestDialog();
        assertTrue(lowAccuracy.isShowing());
        lowAccuracy.findViewById(R.id.acb_okay).performClick();
        assertFalse(lowAccuracy.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlineWithFlagsShowsBannerAsksConsentAndOpensPickerAfterIt() {
        // With flags "true", the banner frame gets one AdView with the configured unit id.
        CompassActivity activity = startOnline("true");
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout banner = activity.findViewById(R.id.fl_adaptive_banner_compass);
        assertEquals(1, banner.getChildCount());
        assertEquals("banner-1", ((AdView) banner.getChildAt(0)).getAdUnitId());
        // onResume asked for consent, and the answer was stored.
        assertEquals("consent-1", ConsentHelper.calls.get(0).getSecond());
        assertTrue(AppState.consentGiven);

        // The next consent request answers false.
        ConsentHelper.stubResult = false;
        activity.findViewById(R.id.select_compass_btn).performClick();
        // Right after the click, the consent request is pending: navigatingAway is false and no
        // picker has started yet.
        assertFalse(AppState.navigatingAway);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Idling completes the request: navigatingAway returns to true, consentGiven is false, and
        // the picker still opens.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppState.navigatingAway);
        assertFalse(AppState.consentGiven);
        assertEquals(NeedlesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // There are two calls in all: one from onResume and one from the picker click.
        assertEquals(2, ConsentHelper.calls.size());
    }

    @Test
    public void onlineWithFlagsOffShowsNoBannerAsksNothingAndOpensPickerAtOnce() {
        // Flags "false" turn off both the banner and consent, so the picker opens at once, as it
        // does offline.
        CompassActivity activity = startOnline("false");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_adaptive_banner_compass)).getChildCount());
        activity.findViewById(R.id.select_compass_btn).performClick();
        assertEquals(NeedlesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(ConsentHelper.calls.isEmpty());
    }
}
