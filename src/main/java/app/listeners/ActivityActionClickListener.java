/*
 * Click handler shared by two activities, with the action picked by mode. Mode 0 closes a
 * MetalDetectorActivity. Any other mode runs the sound meter's start path: it rebuilds the
 * permission request from the helper's defaults, then shows a rationale or requests permissions
 * when needed. Only once permissions are granted does it switch the buttons, set up the chart if
 * needed and start recording. It then posts a delayed task on the main thread.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.chart.RealtimeChart;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector.MetalDetectorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter.SoundMeterActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import tasks.DelayedActivityTask;

public final class ActivityActionClickListener implements View.OnClickListener {
	
	public final AppCompatActivity activity;
	
	/**
	 * Selects the branch in onClick. Every value other than 0 casts activity to
	 * SoundMeterActivity, so the activity must be one or the cast throws.
	 */
	public final int mode;
	
	public ActivityActionClickListener(AppCompatActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch(mode) {
			case 0: {
				int defaultValue = MetalDetectorActivity.DEFAULT_VALUE;
				MetalDetectorActivity detectorActivity = (MetalDetectorActivity)activity;
				Intrinsics.checkNotNullParameter(detectorActivity, "this$0");
				detectorActivity.finish();
				return;
			}
			default: {
				int initialLevel = SoundMeterActivity.initialLevel;
				SoundMeterActivity soundMeterActivity = (SoundMeterActivity)activity;
				Intrinsics.checkNotNullParameter(soundMeterActivity, "this$0");
				// The defaults are copied into a new list before reset runs, so setPermissions
				// receives the list as it stood before the reset.
				ArrayList<String> permissionsToRequest = new ArrayList<>();
				permissionsToRequest.addAll(soundMeterActivity.getSoundHelper().defaultPermissions);
				soundMeterActivity.getSoundHelper().reset();
				soundMeterActivity.getSoundHelper().setPermissions(permissionsToRequest);
				// Order matters: a pending rationale wins over everything else, granted
				// permissions start the meter, and otherwise the permission launcher is asked to
				// request them.
				if (soundMeterActivity.getSoundHelper().shouldShowRationale()) {
					soundMeterActivity.getSoundHelper().showRationale();
				} else if (soundMeterActivity.getSoundHelper().hasPermissions()) {
					// Starting proceeds only while clickEnabled is true. Clearing it here makes a
					// second tap do nothing until something sets it again.
					if (soundMeterActivity.clickEnabled) {
						soundMeterActivity.clickEnabled = false;
						soundMeterActivity.hasVisitedWhileRunning = true;
						soundMeterActivity.getBinding().startButton.setVisibility(8);
						soundMeterActivity.getBinding().stopButton.setVisibility(0);
						RealtimeChart chart = soundMeterActivity.mChartHelper;
						Boolean isStarted = null;
						if (chart != null) {
							isStarted = chart.started;
						}
						
						// Throws NullPointerException when mChartHelper is null, so recording never
						// starts without a chart.
						Intrinsics.checkNotNull(isStarted);
						// Only a chart that has not started yet gets setupChart, so starting again
						// does not call setupChart a second time.
						if (!isStarted) {
							chart = soundMeterActivity.mChartHelper;
							if (chart != null) {
								chart.setupChart();
							}
						}
						
						// Recording starts only after the chart check above. A DelayedActivityTask
						// with code 2 runs on the main looper 300 ms later.
						soundMeterActivity.startRecording();
						(new Handler(Looper.getMainLooper())).postDelayed(new DelayedActivityTask(soundMeterActivity, 2), 300);
					}
				} else {
					soundMeterActivity.getSoundHelper().requestPermissions(soundMeterActivity.permissionLauncher);
				}
				return;
			}
		}
	}
}
