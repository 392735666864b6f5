/*
 * Checks the home screen. open() builds and resumes it and drains every intent started during
 * create, so click() returns only the intent from one tap, or null when the tap starts nothing.
 * Tool cards and drawer rows open their activities and stay disabled until the next resume. Drawer
 * rows for privacy, ads, rating, sharing and settings go through PremiumHelper, whose recorded
 * counters and fields the tests read. Resume switches the premium views on the premium flag.
 * Create applies the saved language, logs one screen event and asks for notification permission
 * when it is not yet granted.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zipoapps.premiumhelper.PremiumHelper;
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Locale;

import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.language.SelectLanguageActivity;
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance.UserGuidanceActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        PremiumHelper.resetForTests();
    }

    @After
    public void tearDown() {
        Locale.setDefault(Locale.ENGLISH);
        // Reset again so that a premium flag set by a test does not carry into other test classes.
        PremiumHelper.resetForTests();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // getNextStartedActivity removes each intent it returns, so calling it until null empties
        // the queue.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop the permission request of onCreate
        }
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void everyToolEntryOpensItsToolAndStaysDisabledUntilResume() {
        open();
        // Each pair is a view id and a class name suffix under the activity package; sound meter,
        // lux, metal detector, inclinometer and protractor each appear twice, once as a drawer row
        // and once as a card.
        Object[][] entries = {
                {R.id.mc_cl_surface_level, "surfacelevel.SurfaceLevelActivity"}, {R.id.mc_cl_dalle_dor, "dalledor.DalleDorActivity"},
                {R.id.mc_cl_compass, "compass.CompassActivity"}, {R.id.mc_cl_ruler_meter, "rulermeter.RulerMeterActivity"},
                {R.id.llc_sound_meter, "soundmeter.SoundMeterActivity"}, {R.id.mc_cl_sound_meter, "soundmeter.SoundMeterActivity"},
                {R.id.llc_lux, "lux.LuxActivity"}, {R.id.mc_cl_lux, "lux.LuxActivity"},
                {R.id.llc_metal_detector, "metaldetector.MetalDetectorActivity"}, {R.id.mc_cl_metal_detector, "metaldetector.MetalDetectorActivity"},
                {R.id.llc_inclinometer, "inclinometer.InclinometerActivity"}, {R.id.mc_cl_inclinometer, "inclinometer.InclinometerActivity"},
                {R.id.llc_protractor, "protractor.ProtractorActivity"}, {R.id.mc_cl_protractor, "protractor.ProtractorActivity"}};
        for (Object[] entry : entries) {
            Intent next = click((Integer) entry[0]);
            assertEquals("dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity." + entry[1], next.getComponent().getClassName());
            // After its launch the tapped entry is no longer clickable; pause and resume make
            // every entry clickable again.
            assertFalse(activity.findViewById((Integer) entry[0]).isClickable());
        }
        controller.pause().resume();
        for (Object[] entry : entries) {
            assertTrue(activity.findViewById((Integer) entry[0]).isClickable());
        }
    }

    @Test
    public void drawerRowsOpenTheirTargets() {
        open();
        Intent guide = click(R.id.llc_guide);
        assertEquals(UserGuidanceActivity.class.getName(), guide.getComponent().getClassName());
        // The guide gets fromWhere "home" and the language screen gets "main".
        assertEquals("home", guide.getStringExtra("fromWhere"));
        Intent language = click(R.id.llc_language);
        assertEquals(SelectLanguageActivity.class.getName(), language.getComponent().getClassName());
        assertEquals("main", language.getStringExtra("fromWhere"));

        Intent privacy = click(R.id.llc_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(PremiumHelper.getInstance().getPrivacyPolicyUrl(), privacy.getDataString());
        // Remove ads and rate start no activity; they only record the offering source "drawer" and
        // one rate dialog.
        assertNull(click(R.id.llc_remove_ad));
        assertEquals("drawer", PremiumHelper.getInstance().lastOfferingSource);
        assertNull(click(R.id.llc_rate));
        assertEquals(1, PremiumHelper.getInstance().rateDialogCount);
        Intent share = click(R.id.llc_share);
        // Share starts a chooser whose wrapped intent is a send action.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Intent settings = click(R.id.llc_settings);
        assertEquals(PHSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Settings carries the support email in its extras and raises ignoreNextAppStartCount to
        // 1.
        assertTrue(settings.getExtras().toString().contains(activity.getString(R.string.ph_support_email)));
        assertEquals(1, PremiumHelper.getInstance().ignoreNextAppStartCount);
        // the header icon opens the same settings screen
        assertEquals(PHSettingsActivity.class.getName(), click(R.id.iv_header_action).getComponent().getClassName());
    }

    /** Runs the drawer's slide to its end (Robolectric draws nothing, so computeScroll is called here). */
    private void settle(DrawerLayout drawer) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void menuOpensDrawerAndBackClosesItBeforeFinishing() {
        open();
        DrawerLayout drawer = activity.getBinding().drawerLayout;
        click(R.id.ac_iv_menu);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press closes the open drawer and keeps the activity; only the second
        // finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeShowsPremiumViewsOnlyToPremiumUsers() {
        open();
        // Free users see every view except the premium layout, and tapping lav_premium opens one
        // offering.
        assertArrayEquals(new int[]{View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE}, visibilities());
        activity.findViewById(R.id.lav_premium).performClick();
        assertEquals(1, PremiumHelper.getInstance().offeringCount);

        PremiumHelper.setPremium(true);
        // Visibility is set in resume, so pause and resume pick up the new premium flag and invert
        // all four.
        controller.pause().resume();
        assertArrayEquals(new int[]{View.GONE, View.VISIBLE, View.GONE, View.GONE}, visibilities());
    }

    /**
     * Same order as the asserted arrays: remove-ad row, premium layout, bottom bar, lav_premium.
     */
    private int[] visibilities() {
        return new int[]{activity.findViewById(R.id.llc_remove_ad).getVisibility(), activity.findViewById(R.id.llc_premium_layout).getVisibility(),
                activity.findViewById(R.id.llc_bottom_bar).getVisibility(), activity.findViewById(R.id.lav_premium).getVisibility()};
    }

    @Test
    public void createShowsSavedLanguageLogsEventAsksNotificationsAndColoursBar() {
        // The saved title appears in the drawer as written, and the saved code becomes the default
        // locale.
        RuntimeEnvironment.getApplication().getSharedPreferences("bubblePrefs", 0).edit()
                .putString("languageTitle973", "German - Deutsch").putString("selectedLocale973", "de").commit();
        open();
        assertEquals("German - Deutsch", activity.getBinding().drawerContent.tvLanguage.getText().toString());
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals(ContextCompat.getColor(activity, R.color.statusbar_color), activity.getWindow().getStatusBarColor());
        // Counting occurrences checks that create logs the screen event exactly once.
        assertEquals(1, java.util.Collections.frequency(PremiumHelper.getInstance().analytics.events, "main_screen"));
        // With the permission not granted, create asks for POST_NOTIFICATIONS alone.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void grantedNotificationsAreNotAskedAndDefaultTitleIsEnglish() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        open();
        // Once the permission is granted no request is made, and without a saved title the drawer
        // shows English.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("English", activity.getBinding().drawerContent.tvLanguage.getText().toString());
    }
}
