/*
 * Checks the protractor screen's camera preview. The activity keeps a Fotoapparat controller in
 * its private cameraController field, which these tests read by reflection, and it shows the
 * preview view only 100 ms after a start. Tests step the main looper clock with idle to cross that
 * delay and use pause, resume and toggleCamera to show three things: a stop inside the 100 ms
 * window keeps the view hidden, resume restarts the same controller, and a refused camera
 * permission creates no controller.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.protractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.zipoapps.premiumhelper.PremiumHelper;

import io.fotoapparat.Fotoapparat;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProtractorActivityTest {
    @Before
    public void setUp() {
        PremiumHelper.resetForTests();
    }

    private static Fotoapparat camera(ProtractorActivity a) {
        // The field is private, so it is read by reflection; a null result means no controller was
        // ever created.
        return ReflectionHelpers.getField(a, "cameraController");
    }

    private static void idle(long ms) {
        // idleFor advances the main looper's fake clock and runs every task that falls due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void grantedCameraStartsAndShowsAfter100msPauseStopsResumeRearms() {
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ProtractorActivity> c = Robolectric.buildActivity(ProtractorActivity.class).setup();
        ProtractorActivity a = c.get();
        assertEquals(Arrays.asList("protractor_screen"), PremiumHelper.getInstance().analytics.events);
        // A plain idle runs the start posted during setup without advancing time, so the camera is
        // running while the view is still GONE.
        shadowOf(Looper.getMainLooper()).idle();
        Fotoapparat camera = camera(a);
        assertTrue(camera.getStarted());
        assertEquals(View.GONE, a.getBinding().cameraView.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, a.getBinding().cameraView.getVisibility());

        c.pause();
        assertFalse(camera.getStarted());
        c.resume();
        // After resume the view is hidden again until a new 100 ms delay has passed.
        assertEquals(View.GONE, a.getBinding().cameraView.getVisibility());
        // A pause within 100 ms of the start leaves the stopped preview hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.getStarted());
        // This pause comes right after the restart, before 100 ms have passed, so the pending show
        // must not make the stopped preview visible.
        c.pause();
        idle(100);
        assertEquals(View.GONE, a.getBinding().cameraView.getVisibility());
        c.resume();
        idle(100);
        // Resume restarts the existing controller rather than building a new one.
        assertSame(camera, camera(a));
        assertTrue(camera.getStarted());
        assertEquals(View.VISIBLE, a.getBinding().cameraView.getVisibility());
    }

    @Test
    public void toggleStopsAndHidesThenStartsAgain() {
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        ProtractorActivity a = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        idle(100);
        // Toggling after the 100 ms delay stops the camera and hides the view at once.
        a.toggleCamera();
        assertFalse(camera(a).getStarted());
        assertEquals(View.GONE, a.getBinding().cameraView.getVisibility());
        a.toggleCamera();
        assertTrue(camera(a).getStarted());
        // Toggled off again within 100 ms: the preview stays hidden.
        a.toggleCamera();
        idle(100);
        assertEquals(View.GONE, a.getBinding().cameraView.getVisibility());
        a.toggleCamera();
        idle(100);
        assertEquals(View.VISIBLE, a.getBinding().cameraView.getVisibility());
    }

    @Test
    public void cameraIsAskedOncePerResumeAndARefusalStartsNothing() {
        ProtractorActivity a = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        // Without a prior grant, setup asks for the camera permission, and here the request is
        // refused.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle(100);
        assertNull(camera(a));
        assertEquals(View.GONE, a.getBinding().cameraView.getVisibility());
        // The last request is still the first one, so the refusal did not lead to a second
        // request.
        assertSame(request, shadowOf(a).getLastRequestedPermission());
    }
}
