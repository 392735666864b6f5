/*
 * Click handler for two activities, chosen by mode. Mode 0 makes a MetalDetectorActivity check its
 * permissions and then either shows a rationale, calibrates, or requests them. Any other mode
 * treats the activity as a SurfaceLevelActivity: it dismisses the level dialog, releases and
 * clears the media player, and resets the readings, logging any exception.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.chart.Calibrator;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector.MetalDetectorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel.SurfaceLevelActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CalibrateClickListener implements View.OnClickListener {
	
	public final AppCompatActivity activity;
	
	public final int mode;
	
	public CalibrateClickListener(AppCompatActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch(mode) {
			case 0: {
				int defaultValue = MetalDetectorActivity.DEFAULT_VALUE;
				MetalDetectorActivity activity = (MetalDetectorActivity)this.activity;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				activity.getPermissionHelper().reset();
				// The helper is reset and given its default permissions on every tap, so each tap
				// checks the same permission set from scratch.
				activity.getPermissionHelper().setPermissions(activity.getPermissionHelper().defaultPermissions);
				if (activity.getPermissionHelper().shouldShowRationale()) {
					activity.getPermissionHelper().showRationale();
				} else if (activity.getPermissionHelper().hasPermissions()) {
					Calibrator.calibrate(activity);
				} else {
					activity.getPermissionHelper().requestPermissions(activity.permissionLauncher);
				}
				
				return;
			}
			default: {
				int zeroIndex = SurfaceLevelActivity.STATE_NONE;
				SurfaceLevelActivity surfaceLevelActivity = (SurfaceLevelActivity) activity;
				Intrinsics.checkNotNullParameter(surfaceLevelActivity, "this$0");
				surfaceLevelActivity.getLevelDialog().dismiss();
				try {
					MediaPlayer mediaPlayer = surfaceLevelActivity.mediaPlayer;
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					
					// A released MediaPlayer cannot be used again, so the field is cleared right
					// after release; null marks the player as absent.
					surfaceLevelActivity.mediaPlayer = null;
					surfaceLevelActivity.resetReadings();
				} catch (Exception e) {
					Log.e("Testing", "calibrate: " + e.getMessage(), e);
				}
				
				surfaceLevelActivity.getLevelDialog().dismiss();
				return;
			}
		}
	}
}
