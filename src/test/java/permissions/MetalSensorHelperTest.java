package permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MetalSensorHelperTest {
    private static final String MIC = Manifest.permission.RECORD_AUDIO;

    private String[] launched;
    private final ActivityResultLauncher<String[]> launcher = new ActivityResultLauncher<String[]>() {
        @Override
        public void launch(String[] input, ActivityOptionsCompat options) {
            launched = input;
        }

        @Override
        public void unregister() {
        }

        @Override
        public ActivityResultContract<String[], ?> getContract() {
            return new ActivityResultContracts.RequestMultiplePermissions();
        }
    };

    private static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void missingPermissionIsRequestedThenDeniedUntilGranted() {
        AppCompatActivity activity = activity();
        MetalSensorHelper helper = new MetalSensorHelper(activity);
        assertTrue(helper.defaultPermissions.isEmpty());
        assertTrue(helper.hasPermissions());

        helper.setPermissions(Collections.singletonList(MIC));
        assertFalse(helper.hasPermissions());
        assertFalse(helper.shouldShowRationale());
        assertFalse(helper.isDenied());

        helper.requestPermissions(launcher);
        assertArrayEquals(new String[]{MIC}, launched);
        assertTrue(helper.isDenied());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(MIC, true);
        assertTrue(helper.shouldShowRationale());
        assertFalse(helper.isDenied());

        shadowOf(activity.getApplication()).grantPermissions(MIC);
        assertTrue(helper.hasPermissions());
        assertFalse(helper.shouldShowRationale());
        assertFalse(helper.isDenied());

        helper.reset();
        helper.setPermissions(Collections.singletonList(Manifest.permission.CAMERA));
        assertFalse(helper.hasPermissions());
    }

    @Test
    public void rationaleDialogOpensAppSettings() {
        AppCompatActivity activity = activity();
        new MetalSensorHelper(activity).showRationale();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }
}
