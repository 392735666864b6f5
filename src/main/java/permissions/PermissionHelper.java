package permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.chart.Calibrator;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main.MainActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector.MetalDetectorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter.SoundMeterActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Runtime permission helper of a screen. defaultPermissions is the screen's fixed list; the checks
 * run on the active list given by setPermissions.
 */
public final class PermissionHelper {
    public final Activity activity;
    public final List<String> defaultPermissions = new ArrayList<>();
    private List<String> current = new ArrayList<>();
    private boolean requested;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
        if (activity instanceof MainActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                defaultPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
            }
        } else if (activity instanceof SoundMeterActivity) {
            defaultPermissions.add(Manifest.permission.RECORD_AUDIO);
        } else if (activity instanceof MetalDetectorActivity) {
            defaultPermissions.add(Manifest.permission.CAMERA);
        }
    }

    /** Clears the active list; defaultPermissions stays. */
    public void reset() {
        current.clear();
    }

    public void setPermissions(Collection<String> permissions) {
        current = new ArrayList<>(permissions);
    }

    /** True when every active permission is granted (an empty list counts as granted). */
    public boolean hasPermissions() {
        for (String permission : current) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when a missing permission should be explained before asking again. */
    public boolean shouldShowRationale() {
        for (String permission : current) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public void showRationale() {
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.permission_required)
                .setMessage(R.string.permission_rationale)
                .setPositiveButton(R.string.go_to_settings, (dialog, which) -> Calibrator.openSettings(activity))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** True once asked on this helper, still missing, and no rationale offered: denied for good. */
    public boolean isDenied() {
        return requested && !hasPermissions() && !shouldShowRationale();
    }

    public void requestPermissions(ActivityResultLauncher<String[]> launcher) {
        requested = true;
        launcher.launch(current.toArray(new String[0]));
    }

    /** The granted action; each screen's own listener does the real work. */
    public void start() {
    }
}
