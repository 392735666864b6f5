/*
 * Drives SurfaceLevelActivity under Robolectric with a shadow accelerometer and checks what the
 * screen shows for given readings. setUp registers the sensor and media info before any activity
 * exists. tilt pushes one x/y reading, with z fixed at 9.8, to the registered listeners. idle
 * advances the main looper's virtual clock so the activity's posted redraw runnable runs and turns
 * the last reading into angle labels, bubble positions and beeps. Assertions read the generated
 * binding, Glide's view tags, the bubblePrefs file and PremiumHelper's recorded state, and reach
 * lazily created members through their Kotlin $delegate fields.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zipoapps.premiumhelper.PremiumHelper;

import databinding.ActivityBinding;
import databinding.DialogInclinometerBinding;
import modes.AxisMode;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SurfaceLevelActivityTest {
    private SensorManager sensorManager;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        // PremiumHelper is reached through getInstance, so its recorded events, offering source
        // and premium flag would otherwise carry from one test into the next.
        PremiumHelper.resetForTests();
        // Every data source gets a 100000 ms duration and no preparation delay; without registered
        // media info the shadow player rejects the data source the activity sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Registered in setUp, before any activity is built, so sensor lookups made while an
        // activity is created can find this accelerometer.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
    }

    private static SurfaceLevelActivity open() {
        return Robolectric.buildActivity(SurfaceLevelActivity.class).setup().get();
    }

    /**
     * The event goes synchronously to the listeners; the screen changes only when a later redraw
     * reads the stored values.
     */
    private void tilt(float x, float y) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, y, 9.8F}).build());
    }

    /**
     * Runs every main-looper task that falls due within ms of virtual time, including delayed
     * posts such as the redraw loop.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The model of the last Glide request on the view. */
    private static String glideModel(View view) {
        // String.valueOf turns a missing tag into "null", so a contains check on an unloaded view
        // fails instead of throwing.
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the dial test seeds and reads surfaceSelectedDial here and
        // expects the activity to use the same file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("bubblePrefs", 0);
    }

    @Test
    public void opensWithScreenOnStatusBarColourAndScreenEvent() {
        SurfaceLevelActivity a = open();
        // setup() has already run create, start, resume and visible, so these flags and colours
        // reflect the resumed screen.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ContextCompat.getColor(a, 2131100541), a.getWindow().getStatusBarColor());
        assertTrue(PremiumHelper.getInstance().analytics.events.contains("surface_screen"));
        // The beep toggle starts selected, which the beep test relies on when it clicks it off
        // first.
        assertTrue(a.getBinding().ivToggle.isSelected());
    }

    @Test
    public void redrawStartsAfter210msMovesTheDialBubbleRepostsAndStopsOnDestroy() {
        ActivityController<SurfaceLevelActivity> controller = Robolectric.buildActivity(SurfaceLevelActivity.class).create();
        SurfaceLevelActivity a = controller.get();
        ActivityBinding b = a.getBinding();
        a.getSensorHelper();
        tilt(4.91F, 0F);
        // After 200 ms the label still shows the initial X: 0, so no redraw has run yet; the first
        // one is expected between 200 and 210 ms after create.
        idle(200);
        assertEquals("X: 0", b.actvCoordinatesX.getText().toString());
        idle(10);
        // 4.91 m/s² is about half of gravity and is expected to show as 30 degrees once the first
        // redraw runs.
        assertEquals("X: 30", b.actvCoordinatesX.getText().toString());
        assertEquals("Y: 0", b.actvCoordinatesY.getText().toString());
        // Starting, resuming and making the activity visible gives the views a layout, so their
        // widths and positions can be checked.
        controller.start().resume().visible();
        idle(100);
        // 200 px dial: centre 100, scale 100 / 12 = 8 px per m/s², (int) (4.91 * 8) = 39 px right.
        assertEquals(200, b.ivDial.getWidth());
        assertEquals(b.ivDial.getX() + 139, b.ivBubbleMain.getX() + b.ivBubbleMain.getWidth() / 2, 0.01);
        assertEquals(b.ivDial.getY() + 100, b.ivBubbleMain.getY() + b.ivBubbleMain.getHeight() / 2, 0.01);

        tilt(0F, 4.91F);
        idle(3000);
        assertEquals("X: 0", b.actvCoordinatesX.getText().toString());
        assertEquals("Y: 30", b.actvCoordinatesY.getText().toString());
        // A positive y reading moves the bubble up on screen: the same 39 px offset is subtracted
        // from the centre's y.
        assertEquals(b.ivDial.getY() + 100 - 39, b.ivBubbleMain.getY() + b.ivBubbleMain.getHeight() / 2, 0.01);

        // handler and updateRunnable are lazy Kotlin properties; their $delegate fields give the
        // exact instances the activity posts with.
        Handler handler = (Handler) a.handler$delegate.getValue();
        Runnable redraw = (Runnable) a.updateRunnable$delegate.getValue();
        assertTrue(handler.hasCallbacks(redraw));
        controller.pause().stop().destroy();
        // Destroy must remove the pending redraw, or the loop would keep reposting on a destroyed
        // activity.
        assertFalse(handler.hasCallbacks(redraw));
        // The sensor helper is expected to drop its SensorManager on destroy.
        assertNull(a.getSensorHelper().sensorManager);
    }

    @Test
    public void anglesSnapSmallNegativesClampAtFullTiltAndAreSmoothed() {
        SurfaceLevelActivity a = open();
        ActivityBinding b = a.getBinding();
        idle(210);
        // -0.15 m/s² is a fraction of a degree below zero and 20 m/s² exceeds gravity; the
        // expected labels are X: 0 and the clamped Y: 86.
        tilt(-0.15F, 20F);
        idle(3000);
        assertEquals("X: 0", b.actvCoordinatesX.getText().toString());
        assertEquals("Y: 86", b.actvCoordinatesY.getText().toString());
        float before = a.smoothX;
        tilt(4.91F, 0F);
        ((Runnable) a.updateRunnable$delegate.getValue()).run();
        assertEquals(4.91F, a.lastX, 0F);
        // A single manual redraw stores the raw reading in lastX and moves smoothX 20% of the way
        // towards it; from 0, that is 0.2 * 4.91 = 0.982.
        assertEquals(before + 0.2F * (4.91F - before), a.smoothX, 1e-4);
    }

    @Test
    public void axisRadiosShowOneContainerAndItsLabels() {
        SurfaceLevelActivity a = open();
        ActivityBinding b = a.getBinding();
        // The chosen axis's container is shown, the others become INVISIBLE, and the other axis's
        // label and the middle divider become GONE.
        b.rbXAxis.performClick();
        assertEquals(AxisMode.X_AXIS, a.axisMode);
        assertEquals(View.VISIBLE, b.clXAxis.getVisibility());
        assertEquals(View.INVISIBLE, b.clBothAxes.getVisibility());
        assertEquals(View.INVISIBLE, b.clYAxis.getVisibility());
        assertEquals(View.GONE, b.actvCoordinatesY.getVisibility());
        assertEquals(View.GONE, b.vMiddle.getVisibility());
        assertTrue(b.rbXAxis.isChecked());
        assertFalse(b.rbBoth.isChecked());

        b.rbYAxis.performClick();
        assertEquals(AxisMode.Y_AXIS, a.axisMode);
        assertEquals(View.VISIBLE, b.clYAxis.getVisibility());
        assertEquals(View.INVISIBLE, b.clXAxis.getVisibility());
        assertEquals(View.GONE, b.actvCoordinatesX.getVisibility());
        assertEquals(View.VISIBLE, b.actvCoordinatesY.getVisibility());
        assertFalse(b.rbXAxis.isChecked());

        b.rbBoth.performClick();
        assertEquals(AxisMode.BOTH, a.axisMode);
        assertEquals(View.VISIBLE, b.clBothAxes.getVisibility());
        assertEquals(View.INVISIBLE, b.clYAxis.getVisibility());
        assertEquals(View.VISIBLE, b.actvCoordinatesX.getVisibility());
        assertEquals(View.VISIBLE, b.vMiddle.getVisibility());
        assertFalse(b.rbYAxis.isChecked());
    }

    @Test
    public void tubesSlideTheBubbleThenPinItAtTheEndsOrShowTheSideEdge() {
        SurfaceLevelActivity a = open();
        ActivityBinding b = a.getBinding();
        b.rbXAxis.performClick();
        idle(210);
        // The idle of 210 ms lets the redraw loop start before the first reading arrives.
        tilt(2.3F, 0F);
        idle(3000);
        // 230 px track: 2.3 m/s² moves the bubble 230 * 2.3 / 23 = 23 px right of centre.
        assertEquals(View.VISIBLE, b.ivFrame.getVisibility());
        assertEquals(View.GONE, b.ivShadow.getVisibility());
        // The track's centre is its left edge plus half of 230 px, so the bubble frame's centre
        // should sit at 115 + 23 px.
        assertEquals(b.vLineX.getX() + 115 + 23, b.ivFrame.getX() + b.ivFrame.getWidth() / 2, 0.01);
        // Near full tilt on x, the frame is hidden and the end image is shown instead, rotated 90
        // degrees.
        tilt(9.5F, 0F);
        idle(3000);
        assertEquals(View.VISIBLE, b.ivShadow.getVisibility());
        assertEquals(View.GONE, b.ivFrame.getVisibility());
        assertEquals(90F, b.ivShadow.getRotation(), 0F);
        assertTrue(glideModel(b.ivShadow).contains("model=2131231086"));

        b.rbYAxis.performClick();
        // In Y mode a strong negative y reading pins the scale at the other end, which the test
        // sees as a 180-degree rotation.
        tilt(0F, -9.5F);
        idle(3000);
        assertEquals(View.VISIBLE, b.ivScaleY.getVisibility());
        assertEquals(View.GONE, b.ivScaleX.getVisibility());
        assertEquals(180F, b.ivScaleY.getRotation(), 0F);
        // A sideways x tilt in Y mode shows the side-edge image and hides the scale and grid.
        tilt(8F, 0F);
        idle(3000);
        assertEquals(View.VISIBLE, b.ivCenter.getVisibility());
        assertEquals(View.GONE, b.ivScaleX.getVisibility());
        assertEquals(View.GONE, b.ivGrid.getVisibility());
        assertTrue(glideModel(b.ivCenter).contains("model=2131231087"));
    }

    @Test
    public void beepsWhileLevelOnlyWhenTheToggleIsOnAndTheShownAxesAreLevel() {
        ActivityController<SurfaceLevelActivity> controller = Robolectric.buildActivity(SurfaceLevelActivity.class).setup();
        SurfaceLevelActivity a = controller.get();
        ActivityBinding b = a.getBinding();
        // The player is created by setup(); the test keeps this reference to follow its shadow's
        // state.
        MediaPlayer player = a.mediaPlayer;
        assertNotNull(player);
        b.ivToggle.performClick();
        // Clicking the toggle off deselects it and swaps its image; after 500 ms the player is
        // expected to be only PREPARED, never started.
        assertFalse(b.ivToggle.isSelected());
        assertTrue(glideModel(b.ivToggle).contains("model=2131231163"));
        idle(500);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
        // No reading has been sent, so both axes read 0 and count as level; turning the toggle on
        // is expected to start the player within 100 ms.
        b.ivToggle.performClick();
        assertTrue(glideModel(b.ivToggle).contains("model=2131231207"));
        idle(100);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        tilt(0F, 5F);
        idle(100);
        // Pausing by hand here means that a later STARTED state proves the activity itself
        // restarted the player.
        player.pause();
        idle(3000);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        // With y tilted by 5 m/s², BOTH mode is not level and the player stays paused; in X-only
        // mode the shown axis reads 0, so beeping is expected to resume.
        b.rbXAxis.performClick();
        idle(100);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // Pausing the activity is expected to deselect the toggle, and resuming to select it again
        // if it was on before the pause.
        controller.pause();
        assertFalse(b.ivToggle.isSelected());
        controller.resume();
        assertTrue(b.ivToggle.isSelected());
        b.ivToggle.performClick();
        // Once the user has turned the toggle off, a pause and resume cycle is expected to leave
        // it off.
        controller.pause().resume();
        assertFalse(b.ivToggle.isSelected());
    }

    @Test
    public void designOptionsShowTheirBubbleAndSetTheDesignTheTubesDraw() {
        SurfaceLevelActivity a = open();
        ActivityBinding b = a.getBinding();
        // The option's index becomes designIndex, and the option's bubble drawable is loaded into
        // ivDesign.
        b.ivDesignOption4.performClick();
        assertEquals(4, a.designIndex);
        assertTrue(glideModel(b.ivDesign).contains("model=2131231079"));
        b.rbYAxis.performClick();
        // Idling 260 ms covers the first redraw at about 210 ms, which is when the tube draws the
        // chosen design.
        idle(260);
        assertTrue(glideModel(b.ivScaleX).contains("model=2131231079"));
        b.ivDesignOption1.performClick();
        // A later design change is expected to reach the tube within 100 ms.
        idle(100);
        assertTrue(glideModel(b.ivScaleX).contains("model=2131231076"));
    }

    @Test
    public void dialPickerIsPremiumOnlyAndRestoresTheChosenDial() {
        // A saved dial of 3 is seeded; a non-premium user is expected to have it reset to 0 in the
        // prefs and the picker container hidden.
        prefs().edit().putInt("surfaceSelectedDial", 3).commit();
        SurfaceLevelActivity free = open();
        assertEquals(View.INVISIBLE, free.getBinding().clSurfaceDial.getVisibility());
        assertEquals(0, prefs().getInt("surfaceSelectedDial", -1));
        // The container still opens the popup on click, and idle(20) lets the popup's list lay out
        // so that row 3 has a view holder.
        free.getBinding().clSurfaceDial.performClick();
        idle(20);
        RecyclerView freeList = ((PopupWindow) free.dialPopup$delegate.getValue()).getContentView().findViewById(2131362667);
        freeList.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Picking a dial as a non-premium user opens the premium offering with this source and
        // leaves the selection at 0.
        assertEquals("surface_level_activity", PremiumHelper.getInstance().lastOfferingSource);
        assertEquals(0, free.selectedDial);
        assertTrue(free.dials.get(0).selected);
        assertFalse(free.dials.get(3).selected);

        PremiumHelper.setPremium(true);
        prefs().edit().putInt("surfaceSelectedDial", 3).commit();
        // Setting the premium flag first means the new activity is expected to restore dial 3 from
        // the prefs and show the picker.
        SurfaceLevelActivity a = open();
        ActivityBinding b = a.getBinding();
        assertEquals(View.VISIBLE, b.clSurfaceDial.getVisibility());
        assertEquals(3, a.selectedDial);
        assertTrue(a.dials.get(3).selected);
        assertFalse(a.dials.get(0).selected);
        assertTrue(glideModel(b.ivDial).contains("model=" + a.dials.get(3).dialRes));
        b.clSurfaceDial.performClick();
        idle(20);
        PopupWindow popup = (PopupWindow) a.dialPopup$delegate.getValue();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(2131362667);
        // The list is expected to hold 6 dials in one horizontal row.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        // Choosing row 2 is expected to mark only that dial as selected, load its marker, save 2
        // and have a freshly opened activity restore it.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, a.selectedDial);
        assertTrue(a.dials.get(2).selected);
        assertFalse(a.dials.get(3).selected);
        assertTrue(glideModel(b.ivMarker).contains("model=" + a.dials.get(2).markerRes));
        assertEquals(2, prefs().getInt("surfaceSelectedDial", -1));
        assertEquals(2, open().selectedDial);
    }

    /** Redraws waiting in the main queue. */
    private static int queuedRedraws(SurfaceLevelActivity a) {
        // Counts waiting messages whose callback is the redraw runnable; a count above 1 would
        // mean two redraw loops are running at once.
        Runnable redraw = (Runnable) a.updateRunnable$delegate.getValue();
        int count = 0;
        // MessageQueue keeps pending messages as a private linked list from mMessages through each
        // message's next field, so they are read by reflection.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() == redraw) count++;
        }
        return count;
    }

    @Test
    public void levelDialogOpensOnceAndCalibrateOrResetRestartOneRedrawLoop() {
        SurfaceLevelActivity a = open();
        ActivityBinding b = a.getBinding();
        DialogInclinometerBinding dialog = (DialogInclinometerBinding) a.dialogBinding$delegate.getValue();
        // Two quick clicks are expected to leave exactly one dialog shown.
        b.ivOpenDialog.performClick();
        b.ivOpenDialog.performClick();
        assertTrue(a.getLevelDialog().isShowing());
        dialog.btnClose.performClick();
        assertFalse(a.getLevelDialog().isShowing());

        a.getSensorHelper();
        tilt(4.91F, 0F);
        idle(3000);
        // Calibrate and reset are checked the same way: the dialog closes, the old player is
        // released (END) and replaced, smoothing restarts at 0, and exactly one redraw stays
        // queued.
        for (View button : new View[]{dialog.btnCalibrate, dialog.btnReset}) {
            b.ivOpenDialog.performClick();
            MediaPlayer old = a.mediaPlayer;
            button.performClick();
            assertFalse(a.getLevelDialog().isShowing());
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
            assertNotSame(old, a.mediaPlayer);
            assertEquals(0F, a.smoothX, 0F);
            assertEquals(1, queuedRedraws(a));
            idle(1000);
            // After a second of virtual time the loop still has a single pending post, and the
            // held 4.91 tilt has pushed smoothX back above 0.
            assertEquals(1, queuedRedraws(a));
            assertTrue(a.smoothX > 0F);
        }
    }

    @Test
    public void permissionCardStartsAsksThenSendsToSettings() {
        SurfaceLevelActivity a = open();
        // While defaultPermissions is empty, clicking the card neither requests a permission nor
        // starts an activity.
        a.getBinding().mcvPermission.performClick();
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertNull(shadowOf(a).getNextStartedActivity());

        // defaultPermissions is a mutable list on the helper; adding CAMERA here gives the card
        // something to ask for.
        a.getPermissionHelper().defaultPermissions.add(Manifest.permission.CAMERA);
        a.getBinding().mcvPermission.performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // The first click requests CAMERA and is expected to start an activity other than app
        // settings.
        assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // The permission is still not granted, so the second click is expected to open this app's
        // details page in system settings through a package: URI.
        a.getBinding().mcvPermission.performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getData().toString());
    }

    @Test
    public void backArrowFinishes() {
        SurfaceLevelActivity a = open();
        // The back arrow is expected to finish the activity.
        a.getBinding().ivBack.performClick();
        assertTrue(a.isFinishing());
    }
}
