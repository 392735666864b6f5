/*
 * Click handler for three activities, chosen by mode. Mode 0 toggles metal detection in a
 * MetalDetectorActivity. Mode 1 stops the sound meter in a SoundMeterActivity. Any other mode
 * advances the user guidance pager, or finishes the guidance when it is past the last page. Modes
 * 0 and 1 act only while the activity's clickEnabled is true: they clear it and post a
 * DelayedActivityTask to the main looper 300 ms later.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.chart.RealtimeChart;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main.MainActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector.MetalDetectorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter.AudioRecorder;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter.SoundMeterActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance.UserGuidanceActivity;

import databinding.UserGuidanceBinding;

import tasks.DelayedActivityTask;

import kotlin.jvm.internal.Intrinsics;

public final class ControlClickListener implements View.OnClickListener {
	
	public final AppCompatActivity activity;
	
	public final int mode;
	
	public ControlClickListener(AppCompatActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Boolean isStarted;
		switch(mode) {
			case 0: {
				int defaultValue = MetalDetectorActivity.DEFAULT_VALUE;
				MetalDetectorActivity activity = (MetalDetectorActivity)this.activity;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// Taps do nothing while clickEnabled is false. The delayed task below sits outside
				// the try, so it is posted even if the block throws.
				if (activity.clickEnabled) {
					activity.clickEnabled = false;
					try {
						// Without a sensor, only a short toast appears and isDetecting stays
						// unchanged.
						if (activity.sensor != null) {
							if (!activity.isDetecting) {
								RealtimeChart chart = activity.chartHelper;
								isStarted = chart != null ? chart.started : null;
								// A null chartHelper makes checkNotNull throw a
								// NullPointerException. The catch below swallows it, which leaves
								// both the icon and isDetecting unchanged.
								Intrinsics.checkNotNull(isStarted);
								if (!isStarted) {
									chart = activity.chartHelper;
									if (chart != null) {
										chart.setupChart();
									}
								}
								
								// Starting shows the pause icon and stopping shows the play icon.
								// isDetecting flips afterwards, so the icon matches the new state.
								activity.getBinding().playPauseButton.setImageResource(R.drawable.pause);
							} else {
								activity.getBinding().playPauseButton.setImageResource(R.drawable.play);
							}
							
							activity.isDetecting = !activity.isDetecting;
						} else {
							Toast.makeText(activity, activity.getResources().getString(R.string.sensorNotAvailable), 0).show();
						}
					} catch (Exception ignored) {
					}
					
					(new Handler(Looper.getMainLooper())).postDelayed(new DelayedActivityTask(activity, 5), 300);
				}
				
				return;
			}
			case 1: {
				int initialLevel = SoundMeterActivity.initialLevel;
				SoundMeterActivity soundMeterActivity = (SoundMeterActivity)this.activity;
				Intrinsics.checkNotNullParameter(soundMeterActivity, "this$0");
				// Acts only while clickEnabled. Visibility 0 is VISIBLE and 8 is GONE, so the start
				// button reappears and the stop button hides.
				if (soundMeterActivity.clickEnabled) {
					soundMeterActivity.clickEnabled = false;
					soundMeterActivity.getBinding().startButton.setVisibility(0);
					soundMeterActivity.getBinding().stopButton.setVisibility(8);
					soundMeterActivity.mIsStart = false;
					soundMeterActivity.hasVisitedWhileRunning = false;
					AudioRecorder recorder = soundMeterActivity.mRecorder;
					// A null mRecorder throws here, before the delayed task is posted. By then the
					// flags and buttons above have already changed.
					Intrinsics.checkNotNull(recorder);
					recorder.stop();
					(new Handler(Looper.getMainLooper())).postDelayed(new DelayedActivityTask(soundMeterActivity, 3), 300);
				}
				
				return;
			}
			default: {
				int defaultValue = UserGuidanceActivity.DEFAULT_VALUE;
				UserGuidanceActivity activity = (UserGuidanceActivity)this.activity;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				UserGuidanceBinding binding = activity.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				
				// Index of the next page. For example, with 3 pages and index 2 showing, this is
				// 3, which is not below the size, so the guidance ends.
				int currentItem = ((ViewPager)binding.viewPager).getCurrentItem() + 1;
				if (currentItem < activity.pages.size()) {
					binding = activity.binding;
					if (binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					
					((ViewPager)binding.viewPager).setCurrentItem(currentItem);
				} else {
					// A missing key reads as true. So the first completion stores false and opens
					// MainActivity with fromWhere set to "splash", and later completions only
					// finish.
					isStarted = activity.getSharedPreferences("bubblePrefs", 0).getBoolean("showGuidanceScreen973", true);
					if (isStarted) {
						SharedPreferences.Editor editor = activity.getSharedPreferences("bubblePrefs", 0).edit();
						editor.putBoolean("showGuidanceScreen973", false);
						// apply writes the preference asynchronously; MainActivity is started
						// right after.
						editor.apply();
						Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
						intent.putExtra("fromWhere", "splash");
						activity.startActivity(intent);
					}
					
					activity.finish();
				}
				
				return;
			}
		}
	}
}
