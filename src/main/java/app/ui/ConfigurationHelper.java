/*
 * Static helpers that set a Configuration's colorMode, and that copy an existing AudioFocusRequest
 * into a new builder.
 */
package app.ui;

import android.content.res.Configuration;
import android.media.AudioFocusRequest;

public final class ConfigurationHelper {
    public static void setColorMode(Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }

    public static AudioFocusRequest.Builder createAudioFocusBuilderFrom(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }
}
