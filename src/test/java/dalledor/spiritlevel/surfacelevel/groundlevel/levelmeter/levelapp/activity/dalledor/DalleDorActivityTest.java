/*
 * Robolectric tests for the bubble-level screen in DalleDorActivity. setUp clears static state
 * shared between tests, gives the media player a ready-to-prepare source and adds an
 * accelerometer. The tests do not send sensor events. tilt() writes x and y straight into the
 * activity's AccelerometerReading and then advances the main looper by one 100 ms redraw tick. The
 * results are read back from the view binding: angle labels, tube and circle bubble positions,
 * edge images, beep and vibration, colour, calibration saved in preferences, the banner and
 * teardown.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.chart.AccelerometerReading;
import app.dalledor.task.DalleDorTask;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.StubAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import databinding.ActivityBubbleLevelBinding;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class DalleDorActivityTest {

    /**
     * Shadow of the application's SensorManager, used to check that the reading object is
     * registered as a listener and removed on destroy.
     */
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        // AppState, RemoteConfigHelper, FirebaseRemoteConfig, FirebaseAnalytics and StubAds keep
        // static state across tests. Resetting them here keeps the logged-event count, the banner
        // flag and the ad request list from leaking between tests.
        AppState.navigatingAway = false;
        RemoteConfigHelper.INSTANCE.resetForTest();
        FirebaseRemoteConfig.serverValues = null;
        FirebaseAnalytics.resetForTest();
        StubAds.reset();
        // Gives every media source a 100 ms duration and zero preparation delay, so the beep
        // player reaches PREPARED without the test waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Context context = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        // Without an accelerometer in the shadow manager, the reading would have no sensor to
        // register for.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /**
     * Advances the main looper clock by ms and runs every task that falls due, including the
     * repeating redraw.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Started screen after its first redraw (210 ms). */
    private static DalleDorActivity start() {
        DalleDorActivity activity = Robolectric.buildActivity(DalleDorActivity.class).setup().get();
        idle(210);
        return activity;
    }

    /** Sets the accelerometer reading and waits one redraw tick. */
    private static ActivityBubbleLevelBinding tilt(DalleDorActivity activity, float x, float y) {
        // Mutates the live reading object itself, so the activity picks up the new values on its
        // next tick. idle(100) is one redraw period.
        AccelerometerReading reading = activity.reading.getValue();
        reading.x = x;
        reading.y = y;
        idle(100);
        return activity.getBinding();
    }

    /**
     * Joins the X and Y labels with a space, e.g. "X: 30 Y: 0".
     */
    private static String labels(DalleDorActivity activity) {
        return activity.getBinding().tvAngleX.getText() + " " + activity.getBinding().tvAngleY.getText();
    }

    /**
     * Resource id the drawable was inflated from; used to tell which icon or bubble image is
     * shown.
     */
    private static int createdFrom(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    // Job 1: live level, repeating every 100 ms and skipping the drawing while paused.
    @Test
    public void redrawShowsTheAnglesEveryTickAndSkipsWhilePaused() {
        // Before the first tick the label is empty, and after 210 ms it reads "X: 0 Y: 0". A
        // reading of 4.91 shows 30 degrees.
        ActivityController<DalleDorActivity> controller = Robolectric.buildActivity(DalleDorActivity.class).setup();
        DalleDorActivity activity = controller.get();
        assertEquals("", activity.getBinding().tvAngleX.getText().toString());
        idle(210);
        assertEquals("X: 0 Y: 0", labels(activity));
        assertTrue(sensors.hasListener(activity.reading.getValue()));
        tilt(activity, 4.91f, 0f);
        assertEquals("X: 30 Y: 0", labels(activity));

        // While paused the redraw keeps running but draws nothing, so the label stays at the old
        // value even after two ticks. One tick after resume shows the reading set while paused.
        controller.pause();
        assertTrue(activity.isPaused);
        tilt(activity, 0f, 4.91f);
        idle(100);
        assertEquals("X: 30 Y: 0", labels(activity));
        controller.resume();
        idle(100);
        assertEquals("X: 0 Y: 30", labels(activity));
    }

    /**
     * The examples fix the mapping: 20 and -20 clamp to 86 and -86, -0.5 shows -3, -0.1 shows 0,
     * and 9.82 clamps to 86. With calibration (2, -4.91), a reading of (2, 0) gives (0, 4.91)
     * after subtraction, which shows "X: 0 Y: 30".
     */
    @Test
    public void anglesAreClampedSnappedAndTakenFromTheCalibratedReading() {
        DalleDorActivity activity = start();
        tilt(activity, 20f, -20f);
        assertEquals("X: 86 Y: -86", labels(activity));
        tilt(activity, -0.5f, -0.1f);
        assertEquals("X: -3 Y: 0", labels(activity));
        tilt(activity, 0.1f, 9.82f);
        assertEquals("X: 1 Y: 86", labels(activity));
        activity.xCalibration = 2f;
        activity.yCalibration = -4.91f;
        tilt(activity, 2f, 0f);
        assertEquals("X: 0 Y: 30", labels(activity));
    }

    /**
     * In the vertical tube, y 4.6 puts the bubble at top+49 and y 0 at top+95, 46 px for 4.6
     * units. At ±9.5 the bubble is hidden and the end image shows instead, rotated 0 at the top
     * and 180 at the bottom.
     */
    @Test
    public void verticalTubeSlidesWithinNineAndStopsAtItsEnds() {
        DalleDorActivity activity = start();
        ActivityBubbleLevelBinding b = tilt(activity, 0f, 4.6f);
        float top = b.viewVerticalTrack.getY();
        assertEquals(View.VISIBLE, b.acivBubbleVertical.getVisibility());
        assertEquals(View.GONE, b.acivBubbleVerticalEdge.getVisibility());
        assertEquals(top + 49f, b.acivBubbleVertical.getY(), 0.01f);
        tilt(activity, 0f, 0f);
        assertEquals(top + 95f, b.acivBubbleVertical.getY(), 0.01f);

        tilt(activity, 0f, 9.5f);
        tilt(activity, 0f, 9.5f); // the end image starts gone: it has its size from the next tick on
        assertEquals(View.VISIBLE, b.acivBubbleVerticalEdge.getVisibility());
        assertEquals(View.GONE, b.acivBubbleVertical.getVisibility());
        assertEquals(0f, b.acivBubbleVerticalEdge.getRotation(), 0f);
        assertEquals(top - 4f, b.acivBubbleVerticalEdge.getY(), 0.01f);
        tilt(activity, 0f, -9.5f);
        assertEquals(180f, b.acivBubbleVerticalEdge.getRotation(), 0f);
        assertEquals(top + 230f - 40f / 1.1f, b.acivBubbleVerticalEdge.getY(), 0.01f);
    }

    /**
     * In the horizontal tube, x -2.3 puts the bubble, rotated 90, at left+72. At ±9.5 the end
     * image replaces it, rotated 90 at the right end and 270 at the left end.
     */
    @Test
    public void horizontalTubeSlidesWithinNineAndStopsAtItsEnds() {
        DalleDorActivity activity = start();
        ActivityBubbleLevelBinding b = tilt(activity, -2.3f, 0f);
        float left = b.viewHorizontalTrack.getX();
        assertEquals(View.VISIBLE, b.acivBubbleHorizontal.getVisibility());
        assertEquals(90f, b.acivBubbleHorizontal.getRotation(), 0f);
        assertEquals(left + 72f, b.acivBubbleHorizontal.getX(), 0.01f);

        tilt(activity, 9.5f, 0f);
        tilt(activity, 9.5f, 0f); // the end image starts gone: it has its size from the next tick on
        assertEquals(View.VISIBLE, b.acivBubbleHorizontalEdge.getVisibility());
        assertEquals(View.GONE, b.acivBubbleHorizontal.getVisibility());
        assertEquals(90f, b.acivBubbleHorizontalEdge.getRotation(), 0f);
        assertEquals(left + 190f + 40f / 3, b.acivBubbleHorizontalEdge.getX(), 0.01f);
        tilt(activity, -9.5f, 0f);
        assertEquals(270f, b.acivBubbleHorizontalEdge.getRotation(), 0f);
        assertEquals(left - 40f / 3, b.acivBubbleHorizontalEdge.getX(), 0.01f);
    }

    /**
     * An x of ±8 swaps the vertical bubble for the right or left side image, and a y of ±8 swaps
     * the horizontal bubble for the top or bottom image. At (8, 9.5) the vertical end image wins
     * over the side image.
     */
    @Test
    public void sideImagesTakeOverOnStrongTiltBelowTheEndStops() {
        DalleDorActivity activity = start();
        ActivityBubbleLevelBinding b = tilt(activity, 8f, 0f);
        assertEquals(View.VISIBLE, b.acivBubbleVerticalEdgeRight.getVisibility());
        assertEquals(View.GONE, b.acivBubbleVertical.getVisibility());
        assertEquals(View.GONE, b.acivBubbleVerticalEdgeLeft.getVisibility());
        tilt(activity, -8f, 0f);
        assertEquals(View.VISIBLE, b.acivBubbleVerticalEdgeLeft.getVisibility());
        assertEquals(View.GONE, b.acivBubbleVerticalEdgeRight.getVisibility());
        tilt(activity, 3.5f, 4.5f);
        assertEquals(View.VISIBLE, b.acivBubbleVerticalEdgeRight.getVisibility());
        tilt(activity, 8f, 9.5f);
        assertEquals(View.GONE, b.acivBubbleVerticalEdgeRight.getVisibility());
        assertEquals(View.VISIBLE, b.acivBubbleVerticalEdge.getVisibility());

        tilt(activity, 0f, 8f);
        assertEquals(View.VISIBLE, b.acivBubbleHorizontalEdgeTop.getVisibility());
        assertEquals(View.GONE, b.acivBubbleHorizontal.getVisibility());
        tilt(activity, 0f, -8f);
        assertEquals(View.VISIBLE, b.acivBubbleHorizontalEdgeBottom.getVisibility());
        assertEquals(View.GONE, b.acivBubbleHorizontalEdgeTop.getVisibility());
    }

    /**
     * The circle bubble sits at (100, 100) when flat. (5, 5) moves it to (150, 50): x adds 10 px
     * per unit and y subtracts 10 px per unit.
     */
    @Test
    public void circleBubbleMovesTenPixelsPerUnitFromTheCentre() {
        DalleDorActivity activity = start();
        ActivityBubbleLevelBinding b = tilt(activity, 0f, 0f);
        assertEquals(100f, b.viewCenterBubble.getX(), 0f);
        assertEquals(100f, b.viewCenterBubble.getY(), 0f);
        tilt(activity, 5f, 5f);
        assertEquals(150f, b.viewCenterBubble.getX(), 0f);
        assertEquals(50f, b.viewCenterBubble.getY(), 0f);
    }

    // Job 2: the level signal, each part only while its toggle is on.
    @Test
    public void levelReadingBeepsAndVibratesOnlyWhileTheToggleIsOn() {
        // Both toggles start on. With x 5 at the first tick, neither beep nor vibration fires; the
        // vibrate click then turns vibration off.
        DalleDorActivity activity = Robolectric.buildActivity(DalleDorActivity.class).setup().get();
        activity.reading.getValue().x = 5f;
        idle(210);
        MediaPlayer player = activity.beepPlayer;
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
        assertFalse(shadowOf(activity.getVibrator()).isVibrating());

        activity.getBinding().acivVibrateUnVibrate.performClick();
        tilt(activity, 0f, 0f);
        // Once level with only beep on, the player is started and nothing vibrates.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertFalse(shadowOf(activity.getVibrator()).isVibrating());

        // The player is paused by hand first, so PAUSED afterwards proves the muted beep did not
        // start it again. With vibration on, a level reading vibrates for 100 ms.
        player.pause();
        activity.getBinding().acivMuteUnmuteBeep.performClick();
        activity.getBinding().acivVibrateUnVibrate.performClick();
        tilt(activity, 0f, 0f);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertTrue(shadowOf(activity.getVibrator()).isVibrating());
        assertEquals(100, shadowOf(activity.getVibrator()).getMilliseconds());
    }

    // Job 3: colour buttons.
    @Test
    public void colourButtonsSetTheDesignAndTheCentreBubble() {
        // designIndex starts at 0 with the blue bubble. The buttons set indices 1, 2, 3 and 0 in
        // order (orange, red, green, blue), each with its matching bubble image.
        DalleDorActivity activity = start();
        ActivityBubbleLevelBinding b = activity.getBinding();
        assertEquals(0, activity.designIndex);
        assertEquals(R.drawable.ic_bubble_blue, createdFrom(b.acivCenterBubble.getDrawable()));
        View[] buttons = {b.acivColorOrange, b.acivColorRed, b.acivColorGreen, b.acivColorBlue};
        int[] images = {R.drawable.ic_bubble_orange, R.drawable.ic_bubble_red, R.drawable.ic_bubble_green,
                R.drawable.ic_bubble_blue};
        for (int i = 0; i < 4; i++) {
            buttons[i].performClick();
            assertEquals((i + 1) % 4, activity.designIndex);
            assertEquals(images[i], createdFrom(b.acivCenterBubble.getDrawable()));
        }
    }

    // Job 4: correction dialog, calibration round trip, one redraw chain.
    @Test
    public void correctionSavesTheReadingResetSavesZeroAndTheNextLaunchReadsThem() {
        // The correction button opens the calibrate dialog and ignores clicks for 500 ms.
        // Correcting saves the current reading as calibration, both in fields and in preferences.
        DalleDorActivity activity = start();
        ActivityBubbleLevelBinding b = activity.getBinding();
        b.acivCorrection.performClick();
        AlertDialog dialog = activity.getCalibrateDialog();
        assertTrue(dialog.isShowing());
        assertFalse(b.acivCorrection.isClickable());
        idle(500);
        assertTrue(b.acivCorrection.isClickable());

        // Beep is turned off and the old handler and task are kept, so the checks below can show
        // the toggle reads as on again and the old redraw task was removed.
        b.acivMuteUnmuteBeep.performClick();
        Handler oldHandler = activity.handler;
        DalleDorTask oldTask = activity.delayedTask;
        activity.reading.getValue().x = 1.5f;
        activity.reading.getValue().y = -2f;
        dialog.findViewById(R.id.acb_correction).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1.5f, activity.xCalibration, 0f);
        assertEquals(-2f, activity.yCalibration, 0f);
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        // The default of 9 cannot match the expected value, so a missing key fails the check
        // instead of passing.
        assertEquals(1.5f, prefs.getFloat("calibrateXAxis", 9f), 0f);
        assertEquals(-2f, prefs.getFloat("calibrateYAxis", 9f), 0f);
        assertEquals(2, prefs.getInt("viewCount", 0));
        assertTrue(b.acivMuteUnmuteBeep.isSelected());
        assertFalse(oldHandler.hasCallbacks(oldTask));
        // With the reading equal to the calibration, the redraw shows zero on both axes.
        idle(210);
        assertEquals("X: 0 Y: 0", labels(activity));

        // getPreferences is keyed by the activity class, so a fresh instance reads the values
        // saved above.
        DalleDorActivity next = start();
        assertEquals(1.5f, next.xCalibration, 0f);
        assertEquals(-2f, next.yCalibration, 0f);

        b.acivCorrection.performClick();
        // Reset sets both axes to 0 in the fields and in preferences.
        activity.getCalibrateDialog().findViewById(R.id.acb_reset).performClick();
        assertFalse(activity.getCalibrateDialog().isShowing());
        assertEquals(0f, activity.xCalibration, 0f);
        assertEquals(0f, prefs.getFloat("calibrateXAxis", 9f), 0f);
        assertEquals(0f, prefs.getFloat("calibrateYAxis", 9f), 0f);
    }

    // Job 5: beep and vibrate toggles.
    @Test
    public void togglesFlipTheirIconsAndPauseRestoresOnlyThoseThatWereOn() {
        // Clicking a toggle flips its selection and background icon. Pause turns vibration off and
        // sets AppState.navigatingAway; resume turns back on only what was on, so beep, switched
        // off before the pause, stays off.
        ActivityController<DalleDorActivity> controller = Robolectric.buildActivity(DalleDorActivity.class).setup();
        ActivityBubbleLevelBinding b = controller.get().getBinding();
        assertTrue(b.acivMuteUnmuteBeep.isSelected());
        assertTrue(b.acivVibrateUnVibrate.isSelected());
        b.acivMuteUnmuteBeep.performClick();
        assertFalse(b.acivMuteUnmuteBeep.isSelected());
        assertEquals(R.drawable.ic_mute, createdFrom(b.acivMuteUnmuteBeep.getBackground()));
        b.acivVibrateUnVibrate.performClick();
        assertEquals(R.drawable.ic_un_vibrate, createdFrom(b.acivVibrateUnVibrate.getBackground()));
        b.acivVibrateUnVibrate.performClick();
        assertTrue(b.acivVibrateUnVibrate.isSelected());
        assertEquals(R.drawable.ic_vibrate, createdFrom(b.acivVibrateUnVibrate.getBackground()));

        controller.pause();
        assertFalse(b.acivVibrateUnVibrate.isSelected());
        assertTrue(AppState.navigatingAway);
        controller.resume();
        assertTrue(b.acivVibrateUnVibrate.isSelected());
        assertFalse(b.acivMuteUnmuteBeep.isSelected());
        b.acivMuteUnmuteBeep.performClick();
        assertEquals(R.drawable.ic_unmute, createdFrom(b.acivMuteUnmuteBeep.getBackground()));
    }

    // Job 6: banner only when online and enabled; the screen event.
    @Test
    public void bannerNeedsANetworkAndTheRemoteFlagAndTheScreenIsLogged() {
        // The first launch logs exactly one analytics event, "Bubble_Level_Screen", and is
        // offline.
        DalleDorActivity offline = start();
        assertEquals("Bubble_Level_Screen", FirebaseAnalytics.loggedEvents.get(0).first);
        assertEquals(1, FirebaseAnalytics.loggedEvents.size());

        Map<String, String> server = new HashMap<>();
        server.put("key_ad_unit_banner_control", "true");
        server.put("key_ad_unit_banner_id", "banner-unit");
        FirebaseRemoteConfig.serverValues = server;
        // idle(0) runs the work posted by the fetch without moving the clock, so the flag is set
        // before the next launch checks it.
        RemoteConfigHelper.INSTANCE.fetch(RuntimeEnvironment.getApplication());
        idle(0);
        assertTrue(RemoteConfigHelper.INSTANCE.isBannerEnabled());
        // The flag alone is not enough: with no network the banner container stays empty.
        assertEquals(0, start().getBinding().flAdaptiveBannerDalleDor.getChildCount());

        ConnectivityManager cm = (ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Marks the active network as having internet, which the next launch requires before it
        // adds a banner.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        DalleDorActivity online = start();
        assertEquals(1, online.getBinding().flAdaptiveBannerDalleDor.getChildCount());
        AdView ad = (AdView) online.getBinding().flAdaptiveBannerDalleDor.getChildAt(0);
        assertEquals("banner-unit", ad.getAdUnitId());
        assertTrue(ad.getAdSize() != null);
        // Exactly one request is recorded, because the offline launches above never asked for an
        // ad.
        assertEquals(1, StubAds.requests.size());
        assertEquals("banner-unit", StubAds.requests.get(0).adUnitId);

        // Clearing the remote flag removes the banner even when online.
        RemoteConfigHelper.INSTANCE.resetForTest();
        assertEquals(0, start().getBinding().flAdaptiveBannerDalleDor.getChildCount());
    }

    // Job 7: back and destroy.
    @Test
    public void backFinishesAndDestroyReleasesThePlayerTheRedrawAndTheSensor() {
        // Back finishes the activity. Destroy releases the player into END, removes the redraw
        // task from the handler and unregisters the reading from the sensor manager.
        ActivityController<DalleDorActivity> controller = Robolectric.buildActivity(DalleDorActivity.class).setup();
        DalleDorActivity activity = controller.get();
        idle(210);
        MediaPlayer player = activity.beepPlayer;
        AccelerometerReading reading = activity.reading.getValue();
        activity.getBinding().acivBack.performClick();
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(activity.handler.hasCallbacks(activity.delayedTask));
        assertFalse(sensors.hasListener(reading));
    }
}
