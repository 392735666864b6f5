/*
 * Static wrappers that create an audio focus request builder for a given focus gain, and a 100 ms
 * one-shot vibration at the default amplitude (-1).
 */
package app.ui;

import android.media.AudioFocusRequest;
import android.os.VibrationEffect;

public final class AudioFocusHelper {
    public static AudioFocusRequest.Builder createAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static VibrationEffect createVibrationEffect() {
        return VibrationEffect.createOneShot(100, -1);
    }
}
