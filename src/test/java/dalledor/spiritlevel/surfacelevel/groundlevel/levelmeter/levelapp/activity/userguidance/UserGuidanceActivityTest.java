/*
 * Checks the three-page guidance pager's next button: it pages forward, and on the last page a
 * first run clears showGuidanceScreen973 in bubblePrefs, starts MainActivity with fromWhere
 * "splash" and finishes. When guidance was already done and the screen is opened from home, the
 * last page only finishes.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class UserGuidanceActivityTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bubblePrefs", 0);

    @Test
    public void nextPagesThroughThenOpensMainOnce() {
        UserGuidanceActivity activity = Robolectric.buildActivity(UserGuidanceActivity.class).setup().get();
        assertEquals(3, activity.binding.viewPager.getAdapter().getCount());
        activity.binding.nextButton.performClick();
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        activity.binding.nextButton.performClick();
        // The second click moves to the last page of three; only a click on the last page leaves
        // the screen.
        assertFalse(activity.isFinishing());
        activity.binding.nextButton.performClick();
        assertFalse(prefs.getBoolean("showGuidanceScreen973", true));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("fromWhere"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lastPageAfterGuidanceWasDoneOnlyFinishes() {
        // commit() writes synchronously, so the flag is in place before the activity is created
        // and reads it.
        prefs.edit().putBoolean("showGuidanceScreen973", false).commit();
        Intent home = new Intent(RuntimeEnvironment.getApplication(), UserGuidanceActivity.class).putExtra("fromWhere", "home");
        UserGuidanceActivity activity = Robolectric.buildActivity(UserGuidanceActivity.class, home).setup().get();
        // Jumps straight to the last page, so a single click exercises the finishing path.
        activity.binding.viewPager.setCurrentItem(2);
        activity.binding.nextButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
