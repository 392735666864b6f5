/*
 * Robolectric runs that start the app as a user would. start() either follows the launch chain
 * from the intro activity or opens the one activity chosen by -Dscreen, then prints that screen's
 * visible texts and draws it into a PNG. everyActivityOfTheManifestOpens() builds every activity
 * the manifest lists and fails on the first one that ends up destroyed. Screen names are resolved
 * against the manifest read from the package manager, classes are loaded by name, and the view
 * tree is walked depth first both to collect texts and to find the language list. Native graphics
 * mode lets the decor view's draw() produce real pixels for the screenshot.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.intro.IntroActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.language.SelectLanguageActivity;

/**
 * The start command (see README): starts the app under Robolectric from its launcher or, with -Dscreen=NAME, any
 * activity of the manifest; prints the screen that shows and its visible texts and writes a PNG screenshot to
 * target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void start() throws Exception {
        // An empty property means no screen was chosen, and the run follows the launcher instead.
        String screen = System.getProperty("screen", "");
        Activity shown = screen.isEmpty() ? followFromLauncher() : open(activityNamed(screen));
        report(shown);
        if (screen.isEmpty()) {
            // a fresh install routes to the language screen, which lists the 16 languages
            assertTrue(shown instanceof SelectLanguageActivity);
            // The first RecyclerView found depth first in the window is taken as the language
            // list.
            RecyclerView list = find(shown.getWindow().getDecorView(), RecyclerView.class);
            assertEquals(16, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        for (ActivityInfo info : manifestActivities()) {
            Activity activity = open(info.name);
            // The class name is the failure message, so a failing run names the activity that did
            // not open.
            assertFalse(info.name, activity.isDestroyed());
        }
    }

    private static Activity followFromLauncher() {
        Activity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Idles the main looper so that work the intro activity posted at start-up has run before
        // the loop checks whether it moved on.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // The chain stops at the first activity that is not finishing or that started nothing.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            // The started intent itself is handed to the next activity, so extras such as
            // fromWhere reach it.
            activity = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static Activity open(String className) {
        Activity activity = Robolectric.buildActivity(activityClass(className)).setup().get();
        // half a second of the screen's own timers (redraws, delayed starts)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no activity " + name, e);
        }
    }

    private static List<ActivityInfo> manifestActivities() throws PackageManager.NameNotFoundException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES is what fills the activities array; without that flag the field is left
        // null.
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        return java.util.Arrays.asList(activities);
    }

    /** A full class name, or the end of one (".main.MainActivity", "SoundMeterActivity"); the program's screen first. */
    private static String activityNamed(String screen) throws PackageManager.NameNotFoundException {
        String match = null;
        for (ActivityInfo info : manifestActivities()) {
            // An exact full name wins at once.
            if (info.name.equals(screen)) {
                return info.name;
            }
            // The leading dot makes "MainActivity" match ".main.MainActivity" but not a name that
            // merely ends in those letters, such as "OtherMainActivity".
            if (info.name.endsWith("." + screen)) {
                // The result is the last match containing ".levelapp.", or else the first match:
                // for "MainActivity", a levelapp.activity.main.MainActivity replaces an earlier
                // activity.MainActivity.
                if (match == null || info.name.contains(".levelapp.")) {
                    match = info.name;
                }
            }
        }
        if (match == null) {
            throw new IllegalArgumentException("no activity named " + screen + " in the manifest");
        }
        return match;
    }

    private static void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // Each side is at least 1 pixel, because createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The file is named after the activity's simple class name, so a later run of the same
        // screen overwrites it.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown() is false when the view or any of its parents is not visible, so a whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the list; the rest are added in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the first view of the type in depth-first order, or null when the tree has none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
