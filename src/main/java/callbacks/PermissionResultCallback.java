/*
 * Handles the result of a multiple-permission request for one of several screens, chosen by kind,
 * after casting activity to that screen. Cases 1, 3 and 4 ask the screen's own helper whether
 * permissions are now held and ignore the result map. Case 2 needs every entry in the map to be
 * true. kind 0 and any other value reach default and do nothing.
 */
package callbacks;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.chart.Calibrator;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main.MainActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector.MetalDetectorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter.SoundMeterActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel.SurfaceLevelActivity;

import java.util.Map;

/**
 * Result of a permission request. kind: 0 lux, 1 sound meter (a grant runs the Start button's flow),
 * 2 surface level, 3 metal detector, 4 main screen.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final Object activity;
    public final int kind;

    public PermissionResultCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        switch (kind) {
            case 1: {
                SoundMeterActivity sound = (SoundMeterActivity) activity;
                // A grant replays the Start button's click, so measuring starts without a second
                // tap. A denial leaves the screen as it was.
                if (sound.getSoundHelper().hasPermissions()) {
                    sound.getBinding().startButton.performClick();
                }
                break;
            }
            case 2: {
                // Any false or null entry stops here, so one granted and one denied permission
                // never start the helper. An empty map skips the loop and starts it.
                for (Boolean granted : result.values()) {
                    if (!Boolean.TRUE.equals(granted)) {
                        return;
                    }
                }
                ((SurfaceLevelActivity) activity).getPermissionHelper().start();
                break;
            }
            case 3: {
                MetalDetectorActivity metal = (MetalDetectorActivity) activity;
                if (metal.getPermissionHelper().hasPermissions()) {
                    // Once permissions are held, the calibrate action, which toggles the torch,
                    // runs straight away.
                    Calibrator.calibrate(metal);
                }
                break;
            }
            case 4: {
                MainActivity main = (MainActivity) activity;
                // On refusal the main screen shows only a short toast; nothing else changes.
                if (!main.getPermissionHelper().hasPermissions()) {
                    Toast.makeText(main, main.getString(R.string.permission_required), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }
}
