/*
 * Checks the language list and the apply path. open() starts the screen as if from the main
 * screen. Each open rebuilds the shared Calibrator.languages list with the saved locale's entry
 * first and marked. Tapping a row moves the single mark. Apply saves the choice, changes the
 * locale and routes to guidance or the main screen depending on the guidance flag.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zipoapps.premiumhelper.PremiumHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.chart.Calibrator;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main.MainActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance.UserGuidanceActivity;
import model.LanguageItem;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {

    /**
     * The same preferences file the activity reads and writes, so tests can seed and check the
     * saved locale and flags.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bubblePrefs", 0);

    @Before
    public void setUp() {
        PremiumHelper.resetForTests();
    }

    @After
    public void tearDown() {
        Locale.setDefault(Locale.ENGLISH);
    }

    /** Opened from the main screen, so back and close never take the process-exit path. */
    private SelectLanguageActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectLanguageActivity.class).putExtra("fromWhere", "main");
        return Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
    }

    /**
     * Counts marked entries in the static list, which holds the state left by the last opened
     * screen.
     */
    private int markedCount() {
        int n = 0;
        for (LanguageItem item : Calibrator.languages) n += item.selected ? 1 : 0;
        return n;
    }

    @Test
    public void listsSixteenLanguagesWithSavedOneFirstAndMarked() {
        // Opening twice must still give 16 rows, so rebuilding the static list does not append
        // duplicates.
        open();
        SelectLanguageActivity again = open();
        assertEquals(16, ((RecyclerView) again.findViewById(R.id.recyclerViewLanguages)).getAdapter().getItemCount());
        assertEquals("en", Calibrator.languages.get(0).languageCode);
        assertTrue(Calibrator.languages.get(0).selected);
        assertEquals(1, markedCount());

        // A saved "de" moves German to the front and marks it.
        prefs.edit().putString("selectedLocale973", "de").commit();
        open();
        assertEquals("de", Calibrator.languages.get(0).languageCode);
        assertTrue(Calibrator.languages.get(0).selected);

        // An unknown code leaves the list starting with "ar" and marks no entry.
        prefs.edit().putString("selectedLocale973", "xx").commit();
        open();
        assertEquals("ar", Calibrator.languages.get(0).languageCode);
        assertEquals(0, markedCount());
    }

    @Test
    public void tappingRowMovesMarkAndApplySavesThenOpensGuidance() {
        SelectLanguageActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerViewLanguages);
        // Measures and lays out a list tall enough that the holder at position 5 is bound, so the
        // lookup below finds it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Row 5 is German; tapping it marks only that row and records position 5.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        LanguageItem tapped = Calibrator.languages.get(5);
        assertEquals("de", tapped.languageCode);
        assertTrue(tapped.selected);
        assertEquals(1, markedCount());
        assertEquals(5, activity.selectedPosition);

        activity.findViewById(R.id.apply).performClick();
        // Apply clears the pending-language flag and saves the code, title and default locale. It
        // marks the intro complete and starts guidance as a new task while this screen finishes.
        assertFalse(prefs.getBoolean("app_language973", true));
        assertEquals(tapped.languageCode, prefs.getString("selectedLocale973", null));
        assertEquals(tapped.title, prefs.getString("languageTitle973", null));
        assertEquals(tapped.languageCode, Locale.getDefault().getLanguage());
        assertEquals(Boolean.TRUE, PremiumHelper.getInstance().preferences.get("intro_complete"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserGuidanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(activity.isFinishing());
        // The next screen shows the applied language's texts.
        UserGuidanceActivity guidance = Robolectric.buildActivity(UserGuidanceActivity.class, next).setup().get();
        assertEquals("Weiter", ((TextView) guidance.findViewById(R.id.btn_next)).getText().toString());
    }

    @Test
    public void applyAfterGuidanceOpensMainAndCloseFinishes() {
        // With guidance already seen, apply opens the main screen as a new task and leaves
        // intro_complete unset.
        prefs.edit().putBoolean("showGuidanceScreen973", false).commit();
        SelectLanguageActivity activity = open();
        activity.findViewById(R.id.apply).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertNull(PremiumHelper.getInstance().preferences.get("intro_complete"));

        SelectLanguageActivity other = open();
        // When opened from the main screen, the close button only finishes this activity.
        other.findViewById(R.id.close_btn).performClick();
        assertTrue(other.isFinishing());
    }
}
