package app.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.metaldetector.MetalDetectorActivity;

import java.util.ArrayList;
import java.util.Locale;

import model.LanguageItem;

/**
 * Screen set-up shared by the levelapp screens: the saved locale, the status bar colour, the app's
 * system settings page, and the metal detector's calibrate (torch) action.
 */
public final class Calibrator {
    /** Filled by the language screen. */
    public static final ArrayList<LanguageItem> languages = new ArrayList<>();

    private Calibrator() {
    }

    /**
     * Applies the locale saved under "selectedLocale973" (default "en"). It touches no window, so
     * requestFeature may still follow.
     */
    public static void setup(Activity activity) {
        String code = activity.getSharedPreferences("bubblePrefs", Context.MODE_PRIVATE).getString("selectedLocale973", "en");
        Locale locale = new Locale(code != null ? code : "en");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    /** Opens the system page of this app, where its permissions can be granted. */
    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static void calibrate(MetalDetectorActivity activity) {
        activity.toggleTorch();
    }
}
