package tasks;

import android.media.MediaPlayer;
import android.util.Log;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector.MetalDetectorActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter.SoundMeterActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel.SurfaceLevelActivity;

import model.SoundSample;

/**
 * kind 2 and 3: the sound meter's start/stop taps are enabled again. kind 4: the surface level
 * beep. kind 5: the metal detector's play/pause tap is enabled again. kind 6: the sound meter's
 * recording worker, run on its own thread.
 */
public final class DelayedActivityTask implements Runnable {
    public final Object payload;
    public final int kind;

    public DelayedActivityTask(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            case 3:
                ((SoundMeterActivity) payload).clickEnabled = true;
                break;
            case 4: {
                SurfaceLevelActivity activity = (SurfaceLevelActivity) payload;
                // No beep after the activity is destroyed. A playback failure is only logged.
                MediaPlayer player = activity.mediaPlayer;
                if (!activity.isDestroyed() && player != null) {
                    try {
                        player.start();
                    } catch (Exception e) {
                        Log.e("Testing", "playBeepSound: " + e.getMessage(), e);
                    }
                }
                break;
            }
            case 5:
                ((MetalDetectorActivity) payload).clickEnabled = true;
                break;
            case 6:
                record((SoundMeterActivity) payload);
                break;
            default:
                break;
        }
    }

    /**
     * Samples the recorder every 100 ms while this thread is the screen's worker. A reading of 0
     * means no sample and is skipped; others become 20·log10(amplitude) dB.
     */
    private static void record(SoundMeterActivity activity) {
        while (activity.mIsRunning && activity.mThread == Thread.currentThread()) {
            if (activity.mIsStart) {
                int raw = activity.mRecorder.getMaxAmplitude();
                if (raw != SoundMeterActivity.initialLevel) {
                    float db = (float) (20 * Math.log10(raw));
                    SoundSample sample = activity.mSoundSample;
                    sample.amplitude = db;
                    if (db < sample.minDb) {
                        sample.minDb = db;
                    }
                    if (db > sample.maxDb) {
                        sample.maxDb = db;
                    }
                    activity.mHandler.sendEmptyMessage(1);
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
