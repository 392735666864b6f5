/*
 * Robolectric tests drive the splash activity through its launch, its two-second wait and its
 * choice of the next screen. Remote config, analytics, the ad stub and AppState are process-wide
 * statics, so reset() puts them back before each test, and a test that wants fetched values sets
 * serverValues before it builds the activity. Time only moves when the main looper is idled, so
 * the delayed navigation is checked just before and exactly at the 2000 ms mark. StubAds.requests
 * records which ad formats and units the activity asked for.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity

import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import com.google.android.gms.ads.StubAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.language.SelectLanguageActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance.UserGuidanceActivity
import helpers.RemoteConfigHelper
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AppState
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file the activity reads, as the locale assertions show; the tests write
     * keys into it before building the activity.
     */
    private val prefs = context.getSharedPreferences("bubblePrefs", Context.MODE_PRIVATE)

    @Before
    fun reset() {
        RemoteConfigHelper.resetForTest()
        FirebaseRemoteConfig.serverValues = null
        FirebaseAnalytics.resetForTest()
        StubAds.reset()
        // Starts true so that the first test can show the activity sets it back to false.
        AppState.consentGiven = true
        AppState.navigatingAway = false
    }

    /**
     * The activity changes the JVM-wide default locale, which would otherwise leak into every
     * later test in the same process.
     */
    @After
    fun restoreLocale() {
        Locale.setDefault(Locale.ENGLISH)
    }

    /**
     * Each ad request as a pair of format and unit id, e.g. "appOpen" to "S", so a test can
     * compare them with one equality check.
     */
    private fun kinds() = StubAds.requests.map { it.kind to it.adUnitId }

    @Test
    fun failedFetch_appliesLocale_thenOpensLanguageScreenAfterTwoSeconds() {
        // commit() writes synchronously, so the stored "fr" is already there when setup() runs the
        // activity's create.
        prefs.edit().putString("selectedLocale973", "fr").commit()
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()

        assertEquals("fr", Locale.getDefault().language)
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        // reset() set this to true, so false here shows the activity itself cleared it during
        // start-up.
        assertFalse(AppState.consentGiven)
        assertTrue(AppState.navigatingAway)
        assertFalse(FirebaseApp.getApps(activity).isEmpty())
        assertTrue(FirebaseAnalytics.loggedEvents.any { it.first == "Splash_Screen" })

        // At 1999 ms nothing has started yet; one more millisecond reaches 2000 and the language
        // screen opens, which pins the delay to exactly two seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SelectLanguageActivity::class.java.name, next.component!!.className)
        assertEquals("splash", next.getStringExtra("fromWhere"))
        assertTrue(activity.isFinishing)
        // With the fetch failed, no ad of any kind is requested.
        assertTrue(kinds().isEmpty())
    }

    @Test
    fun navigateNext_readsTheProgramsKeys_clearsTheTask_andRunsOnce() {
        // Both flags are masked out of the started intent's flags, so other flags the activity
        // adds do not break the comparison.
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        prefs.edit().putBoolean("app_language973", false).putBoolean("showGuidanceScreen973", true).commit()
        val first = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // Called twice, yet only one intent is started: the second nextStartedActivity below is
        // null.
        first.navigateNext()
        first.navigateNext()
        val guidance = shadowOf(first).nextStartedActivity
        assertEquals(UserGuidanceActivity::class.java.name, guidance.component!!.className)
        assertEquals(flags, guidance.flags and flags)
        assertNull(shadowOf(first).nextStartedActivity)

        // A second activity with the guidance flag off routes to MainActivity, with the same
        // task-clearing flags.
        prefs.edit().putBoolean("showGuidanceScreen973", false).commit()
        val second = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        second.navigateNext()
        val main = shadowOf(second).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(flags, main.flags and flags)
    }

    @Test
    fun pauseDuringTheSplashWait_movesOnAtOnce() {
        // Built without setup(), so the activity is still in its splash wait when it is paused.
        val controller = Robolectric.buildActivity(IntroActivity::class.java).create().start().resume()
        controller.pause()
        // Only posted work runs here, with no time moving forward, so the move to the language
        // screen comes from the pause itself and not from the two-second timer.
        shadowOf(getMainLooper()).idle()
        assertTrue(controller.get().navigated)
        assertEquals(SelectLanguageActivity::class.java.name,
            shadowOf(controller.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun fetched_splashAdOn_requestsAppOpenAd_andMovesOnWhenNoneFills() {
        // The splash app-open ad is switched on with unit "S".
        FirebaseRemoteConfig.serverValues = mapOf(
            "key_ad_unit_splash_app_open_control" to "true",
            "key_ad_unit_splash_app_open_id" to "S"
        )
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // The stub fills nothing, and the activity moves on as soon as the posted work runs,
        // without waiting two seconds.
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("appOpen" to "S"), kinds())
        assertTrue(activity.navigated)
        assertEquals(SelectLanguageActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun fetched_splashAdOff_fallsBackAfterTwoSeconds_andLoadsBannerAndInterstitialAsFlagged() {
        // With the splash ad off but banner and interstitial on, both of those load during the
        // wait while navigation still waits for the full 2000 ms.
        FirebaseRemoteConfig.serverValues = mapOf(
            "key_ad_unit_splash_app_open_control" to "false",
            "key_ad_unit_banner_control" to "true",
            "key_ad_unit_banner_id" to "B",
            "key_ad_unit_interstitial_control" to "true",
            "key_ad_unit_interstitial_id" to "I"
        )
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertEquals(setOf("banner" to "B", "interstitial" to "I"), kinds().toSet())
        assertFalse(activity.navigated)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(activity.navigated)
    }
}
