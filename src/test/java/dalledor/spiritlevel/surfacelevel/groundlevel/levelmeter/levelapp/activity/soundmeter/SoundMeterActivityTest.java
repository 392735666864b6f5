/*
 * Drives the sound meter screen and its worker thread. Most tests use the recorder the activity
 * creates itself, but the measuring tests put a FakeRecorder into mRecorder before start, so each
 * amplitude the worker reads comes from the test. feed hands the worker one value, waits until it
 * has been consumed, and then runs the main looper so the labels, needle and chart update. Other
 * tests cover start and stop visibility, the SoundMeter/temp.amr file under filesDir, the 300 ms
 * tap gate, the permission rationale, request and settings paths, and pause, resume and destroy.
 * tearDown destroys the activity when a test has not already done so, which ends the worker.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.zipoapps.premiumhelper.PremiumHelper;

import databinding.SoundMeterBinding;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SoundMeterActivityTest {

    /** A recorder whose next amplitude the test sets; every later read gives 0 (no sample). */
    static final class FakeRecorder extends AudioRecorder {
        /**
         * Written by the test thread and read by the worker, so it is volatile to make the handoff
         * visible across the two threads.
         */
        volatile int pending;
        /**
         * Counts stop calls, so a test can check that stopping recording reaches the recorder
         * exactly once.
         */
        int stops;

        @Override
        public synchronized int getMaxAmplitude() {
            // Reading and clearing happen together under the lock, so each value is returned once
            // and every later read gives 0 until the test sets another.
            int raw = pending;
            pending = 0;
            return raw;
        }

        @Override
        public synchronized void stop() {
            stops++;
            // Calling the real stop keeps the recorder's own stop behaviour.
            super.stop();
        }
    }

    private ActivityController<SoundMeterActivity> controller;
    private SoundMeterActivity activity;
    private SoundMeterBinding views;

    @Before
    public void setUp() {
        PremiumHelper.resetForTests();
    }

    @After
    public void tearDown() {
        // Destroying ends the worker thread so it cannot keep running into the next test; this is
        // skipped when the test has already destroyed the activity.
        if (controller != null && !activity.isDestroyed()) {
            controller.destroy();
        }
    }

    private void open(boolean granted) {
        if (granted) {
            // The grant is recorded before setup, so the activity sees it from creation onwards.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        controller = Robolectric.buildActivity(SoundMeterActivity.class).setup();
        activity = controller.get();
        views = activity.getBinding();
    }

    private File tempFile() {
        // The file the activity records into while measuring.
        return new File(activity.getFilesDir(), "SoundMeter/temp.amr");
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Hands the worker one raw amplitude, waits until it has read it, then lets the screen redraw. */
    private void feed(FakeRecorder recorder, int raw) throws InterruptedException {
        recorder.pending = raw;
        // Waits up to 300 × 10 ms, about 3 s, for the worker to read the value, at which point
        // getMaxAmplitude resets pending to 0.
        for (int i = 0; i < 300 && recorder.pending != 0; i++) {
            Thread.sleep(10);
        }
        // Fails here rather than at the label checks if the worker never took the value.
        assertEquals(0, recorder.pending);
        // The short sleep gives the worker time to post its UI update before the idle runs it.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertLabels(String value, String min, String avg, String max, float needle) {
        assertEquals(value, views.valueText.getText().toString());
        assertEquals(min, views.minText.getText().toString());
        assertEquals(avg, views.avgText.getText().toString());
        assertEquals(max, views.maxText.getText().toString());
        assertEquals(needle, views.needle.getRotation(), 0.01f);
    }

    @Test
    public void opensWithStartShownLogsTheScreenAndBackFinishes() {
        open(false);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The chart is started on open even though no recording is running.
        assertTrue(activity.mChartHelper.started);
        assertEquals(View.VISIBLE, views.startButton.getVisibility());
        assertEquals(View.GONE, views.stopButton.getVisibility());
        assertTrue(PremiumHelper.getInstance().analytics.events.contains("sound_screen"));

        views.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startRecordsToTheTempFileAndIgnoresTapsUntilTheGateReopens() {
        open(true);
        views.startButton.performClick();

        assertEquals(View.GONE, views.startButton.getVisibility());
        assertEquals(View.VISIBLE, views.stopButton.getVisibility());
        // Starting creates the temp file and points the recorder's output at it.
        assertTrue(tempFile().exists());
        assertEquals(tempFile(), activity.mRecorder.outputFile);
        Thread worker = activity.mThread;
        assertTrue(worker.isAlive());
        assertTrue(activity.mIsStart);
        // The tap gate closes at start and reopens 300 ms later on the main looper clock.
        assertFalse(activity.clickEnabled);

        views.materialCard.performClick();
        // A tap while the gate is closed does not replace the running worker.
        assertSame(worker, activity.mThread);
        idle(300);
        assertTrue(activity.clickEnabled);
    }

    @Test
    public void withoutPermissionStartExplainsFirstThenAsksAndAGrantStarts() {
        open(false);
        // When a rationale should be shown, start opens an explanation dialog instead of
        // requesting the permission.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        views.startButton.performClick();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // its positive button opens the app's settings page
        ((AlertDialog) rationale).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        // Once no rationale is due, the same tap requests the permission directly and nothing
        // starts yet.
        views.startButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        assertEquals(View.VISIBLE, views.startButton.getVisibility());
        assertNull(activity.mThread);

        // Deny in the system dialog: the screen stays idle.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, views.startButton.getVisibility());
        assertNull(activity.mThread);

        // Allow: the reading runs without a second tap.
        views.startButton.performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        // The grant is recorded in the shadow application before the callback, so the activity's
        // own check agrees with the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, views.startButton.getVisibility());
        assertEquals(View.VISIBLE, views.stopButton.getVisibility());
        assertTrue(activity.mThread.isAlive());
    }

    /** dB = 20·log10(raw); a raw 0 is no sample; avg is the midpoint of min and max; 1.8° per dB. */
    @Test
    public void workerTurnsAmplitudesIntoDecibelsMinAvgMaxNeedleAndChart() throws InterruptedException {
        open(true);
        FakeRecorder recorder = new FakeRecorder();
        // The fake is put in place before start, so the worker reads from it from the first
        // sample.
        activity.mRecorder = recorder;
        views.startButton.performClick();

        feed(recorder, 100);
        // A raw value of 100 gives 20·log10(100) = 40 dB, and the needle turns 40 × 1.8 = 72
        // degrees.
        assertLabels("40", "40 dB", "40 dB", "40 dB", 72f);
        feed(recorder, 10000);
        // 10000 gives 80 dB; min stays 40, avg is (40 + 80) / 2 = 60, and the needle reads 144.
        assertLabels("80", "40 dB", "60 dB", "80 dB", 144f);
        feed(recorder, 1);
        // A raw value of 1 is a real sample of 0 dB, unlike 0, so it lowers min to 0 and avg
        // becomes (0 + 80) / 2 = 40.
        assertLabels("0", "0 dB", "40 dB", "80 dB", 0f);
        feed(recorder, 32767);
        // 32767 gives 90.31 dB, which the labels show as 90; max becomes 90, avg (0 + 90) / 2 =
        // 45, and the needle 90 × 1.8 = 162, so the needle uses the whole-number value.
        assertLabels("90", "0 dB", "45 dB", "90 dB", 162f);

        // The set-up point plus one per non-zero reading: the zeros in between were skipped.
        assertEquals(5, activity.mChartHelper.getEntries().size());
        // The chart keeps the unrounded 90.31 that the labels and needle round to 90.
        assertEquals(90.31f, activity.mChartHelper.getEntries().get(4).getY(), 0.01f);
    }

    @Test
    public void stopShowsStartStopsTheRecorderAndTheReadings() throws InterruptedException {
        open(true);
        FakeRecorder recorder = new FakeRecorder();
        activity.mRecorder = recorder;
        views.startButton.performClick();
        // Waiting out the 300 ms gate lets the stop tap through.
        idle(300);

        views.stopButton.performClick();
        assertEquals(View.VISIBLE, views.startButton.getVisibility());
        assertEquals(View.GONE, views.stopButton.getVisibility());
        assertFalse(activity.mIsStart);
        assertFalse(activity.hasVisitedWhileRunning);
        assertEquals(1, recorder.stops);
        // Stopping keeps the temp file, unlike pause.
        assertTrue(tempFile().exists());

        recorder.pending = 100;
        Thread.sleep(300);
        // The value is still pending after 300 ms, which shows the worker no longer reads
        // amplitudes after stop.
        assertEquals(100, recorder.pending);
        idle(300);
        assertTrue(activity.clickEnabled);
    }

    @Test
    public void pauseDropsTheRecordingResumeRestartsItDestroyEndsTheWorker() throws InterruptedException {
        open(true);
        views.startButton.performClick();
        Thread first = activity.mThread;

        controller.pause();
        // Pausing while running deletes the temp file, clears the recorder's output and the
        // thread, and lets the old worker end.
        assertFalse(tempFile().exists());
        assertNull(activity.mRecorder.outputFile);
        assertNull(activity.mThread);
        assertFalse(activity.mIsStart);
        first.join(2000);
        assertFalse(first.isAlive());

        // Resuming after a running pause starts a new worker and recreates the file.
        controller.resume();
        Thread second = activity.mThread;
        assertNotSame(first, second);
        assertTrue(second.isAlive());
        assertTrue(tempFile().exists());
        assertEquals(View.VISIBLE, views.stopButton.getVisibility());

        // Destroy clears mIsRunning, which ends the worker, and removes the temp file.
        controller.destroy();
        assertFalse(activity.mIsRunning);
        second.join(2000);
        assertFalse(second.isAlive());
        assertFalse(tempFile().exists());
    }

    @Test
    public void pauseAndResumeWhileStoppedRestartNothing() {
        open(true);
        // Nothing was running before the pause, so resume starts no worker.
        controller.pause().resume();
        assertNull(activity.mThread);
        assertEquals(View.VISIBLE, views.startButton.getVisibility());
    }

    @Test
    public void permissionCardAsksThenOpensSettingsThenDoesNothingOnceGranted() {
        open(false);
        // Without the permission, the first tap on the card asks for it.
        views.actionCard.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The next tap opens this app's details settings instead of asking again.
        views.actionCard.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The queue of started activities is cleared, so a null result below shows that the tap
        // started nothing new.
        shadowOf(activity).clearNextStartedActivities();
        views.actionCard.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(activity.mThread);
    }
}
