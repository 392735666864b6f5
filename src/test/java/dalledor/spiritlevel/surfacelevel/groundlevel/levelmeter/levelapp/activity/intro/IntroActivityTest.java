/*
 * Checks where the launch screen routes based on saved preferences. route() writes the given keys
 * into bubblePrefs and creates the activity. It then checks that the activity finished at once
 * with the keep-screen-on flag set, and returns the intent it started. With no saved values the
 * screen opens language selection from the splash. An applied language with no guidance flag opens
 * guidance, and both flags false open the main screen.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.zipoapps.premiumhelper.PremiumHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.language.SelectLanguageActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main.MainActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance.UserGuidanceActivity;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Mask of the two flags that make the next screen replace the task; tests compare the masked
     * flags, so any other flags are ignored.
     */
    private static final int NEW_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    private IntroActivity activity;

    @Before
    public void setUp() {
        PremiumHelper.resetForTests();
    }

    @After
    public void tearDown() {
        // Routing applies the saved locale to the JVM-wide default, which would otherwise carry
        // into later tests.
        Locale.setDefault(Locale.ENGLISH);
    }

    private Intent route(String locale, Boolean languagePending, Boolean guidancePending) {
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("bubblePrefs", 0).edit();
        // A null argument leaves the key absent, so the activity falls back to its own default for
        // that key.
        if (locale != null) e.putString("selectedLocale973", locale);
        if (languagePending != null) e.putBoolean("app_language973", languagePending);
        if (guidancePending != null) e.putBoolean("showGuidanceScreen973", guidancePending);
        e.commit();
        // Only create() runs, and the routing and finish already happen there.
        activity = Robolectric.buildActivity(IntroActivity.class).create().get();
        assertTrue(activity.isFinishing());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensLanguageScreenFromSplash() {
        Intent next = route(null, null, null);
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("fromWhere"));
        // The first run keeps the back stack and leaves the locale at English.
        assertEquals(0, next.getFlags() & NEW_CLEAR_TASK);
        assertEquals("en", Locale.getDefault().getLanguage());
    }

    @Test
    public void appliedLanguageOpensGuidanceInNewTaskAndAppliesSavedLocale() {
        Intent next = route("fr", false, null);
        assertEquals(UserGuidanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_CLEAR_TASK, next.getFlags() & NEW_CLEAR_TASK);
        // Routing to guidance marks the intro complete and applies "fr" both as the default and on
        // the activity's configuration.
        assertEquals(Boolean.TRUE, PremiumHelper.getInstance().preferences.get("intro_complete"));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", activity.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void finishedGuidanceOpensMainInNewTask() {
        Intent next = route(null, false, false);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_CLEAR_TASK, next.getFlags() & NEW_CLEAR_TASK);
        // Going straight to the main screen leaves intro_complete unset.
        assertNull(PremiumHelper.getInstance().preferences.get("intro_complete"));
    }
}
