package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * The sound meter's microphone recorder. outputFile is set before start() begins recording;
 * stop() stops. getMaxAmplitude() is read by the recording worker on its own thread.
 */
public class AudioRecorder {
    public File outputFile;
    private MediaRecorder recorder;

    /**
     * Starts recording to outputFile. False without a file or when the recorder cannot be prepared; true
     * when already recording.
     */
    public synchronized boolean start() {
        if (outputFile == null) {
            return false;
        }
        if (recorder != null) {
            return true;
        }
        MediaRecorder mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            mediaRecorder.release();
            return false;
        }
        mediaRecorder.start();
        recorder = mediaRecorder;
        return true;
    }

    /** Stops and releases the recorder; nothing happens when it is not recording. */
    public synchronized void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // A recording stopped right after its start has no data; the file is dropped anyway.
        }
        recorder.release();
        recorder = null;
    }

    /** The highest raw amplitude since the previous call; 0 when not recording. */
    public synchronized int getMaxAmplitude() {
        if (recorder == null) {
            return 0;
        }
        try {
            return recorder.getMaxAmplitude();
        } catch (IllegalStateException e) {
            return 0;
        }
    }
}
