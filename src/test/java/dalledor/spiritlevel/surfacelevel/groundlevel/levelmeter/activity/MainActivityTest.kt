/*
 * Robolectric tests cover the home activity: what it does at start-up, its tiles and drawer rows,
 * the consent flow, the collapsible banner, the results of the sound-meter permission request and
 * the exit dialog with its native ad. Remote config, analytics, the consent helper, the ad stub,
 * the kept native ad in MainActivity.adLoader and AppState are statics shared across tests, so
 * reset() clears them all first. A test that needs the network or ad flags calls goOnline() and
 * fetch() before start(). Afterwards click() and opens() tap a view, let posted work run and read
 * the intent it started, if any.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import ads.ConsentHelper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.StubAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor.DalleDorActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.language.SelectLanguageActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main.MainActivity as OtherToolsActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.rulermeter.RulerMeterActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter.SoundMeterActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel.SurfaceLevelActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import state.AppState
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Every static the activity or its helpers touch goes back to a known state, because
        // Robolectric reuses the process for the next test.
        RemoteConfigHelper.resetForTest()
        FirebaseRemoteConfig.serverValues = null
        FirebaseAnalytics.resetForTest()
        ConsentHelper.resetForTest()
        StubAds.reset()
        // Clears the kept native ad, so that each exit dialog test starts with no ad to show.
        MainActivity.adLoader = null
        // Consent starts as not given; the consent test relies on this to see the helper called on
        // start.
        AppState.consentGiven = false
        AppState.navigatingAway = false
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(Locale.ENGLISH)
    }

    private fun goOnline() {
        // Gives the active network the INTERNET capability; the banner, consent and exit-ad tests
        // load nothing without this call.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun fetch(vararg values: Pair<String, String>) {
        // Sets the server values, runs the helper's fetch and idles the looper so that the fetched
        // flags are in place before start() builds the activity.
        FirebaseRemoteConfig.serverValues = mapOf(*values)
        RemoteConfigHelper.fetch(app)
        shadowOf(getMainLooper()).idle()
    }

    /** Started and resumed, with the notification permission request taken off the started intents. */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        // Drains every started intent, so a later null from nextStartedActivity means the click
        // started nothing.
        while (shadowOf(it.get()).nextStartedActivity != null) continue
    }

    private fun MainActivity.click(v: View): Intent? {
        v.performClick()
        // Idles so that navigation posted by the click, such as the one after consent, has run
        // before the started intent is read.
        shadowOf(getMainLooper()).idle()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Fails unless the click started exactly the named activity, and returns the intent so that
     * its extras can be checked.
     */
    private fun MainActivity.opens(v: View, target: Class<*>): Intent =
        click(v)!!.also { assertEquals(target.name, it.component!!.className) }

    @Test
    fun create_readsTheProgramsKeys_logs_andAsksForNotifications() {
        app.getSharedPreferences("bubblePrefs", Context.MODE_PRIVATE).edit()
            .putString("selectedLocale973", "de").putString("languageTitle973", "Deutsch").commit()
        val activity = start().get()
        assertEquals("de", Locale.getDefault().language)
        assertEquals("Deutsch", activity.binding.layoutDrawer.tvLanguage.text.toString())
        assertTrue(FirebaseAnalytics.loggedEvents.any { it.first == "Main_Screen" })
        assertTrue(AppState.navigatingAway)
        val request = shadowOf(activity).lastRequestedPermission
        // The permission request is checked by the request code the activity uses, 1111, and by
        // its single permission.
        assertEquals(1111, request.requestCode)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
    }

    @Test
    fun tiles_openWhatTheyName_andAreEnabledAgainOnResume() {
        val controller = start()
        val activity = controller.get()
        val main = activity.binding.layoutMain
        activity.opens(main.clDalleDor, DalleDorActivity::class.java)
        activity.opens(main.clCompass, CompassActivity::class.java)
        activity.opens(main.clSurfaceLevel, SurfaceLevelActivity::class.java)
        activity.opens(main.clOtherTools, OtherToolsActivity::class.java)
        // No consent flag was fetched and the device is offline, so tile taps go straight to their
        // screens without consent.
        assertTrue(ConsentHelper.calls.isEmpty())
        val tiles = listOf(main.clDalleDor, main.clCompass, main.clSurfaceLevel, main.clOtherTools)
        // After a tap every tile stays unclickable until pause and resume make them all clickable
        // again.
        assertTrue(tiles.none { it.isClickable })
        controller.pause().resume()
        assertTrue(tiles.all { it.isClickable })
    }

    @Test
    fun drawer_opensAndItsRowsOpenWhatTheyName() {
        val activity = start().get()
        val drawer = activity.binding.layoutDrawer
        activity.click(activity.binding.acivDrawer)
        repeat(20) { // Robolectric draws no frames: step the slide as frames would
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            activity.binding.drawerLayout.computeScroll()
        }
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // With the drawer open, back closes the drawer: no exit dialog is shown and the dialog
        // flag stays false.
        activity.onBackPressed()
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(activity.exitDialogShowing)
        // The home row starts no activity.
        assertNull(activity.click(drawer.llcHome))
        activity.opens(drawer.llcCompass, CompassActivity::class.java)
        activity.opens(drawer.llcDalleDor, DalleDorActivity::class.java)
        activity.opens(drawer.llcSurfaceLevel, SurfaceLevelActivity::class.java)
        activity.opens(drawer.llcRulerMeter, RulerMeterActivity::class.java)
        // The two rows pass different fromWhere values, "home" and "main", so that the opened
        // screens know where they came from.
        assertEquals("home", activity.opens(drawer.llcAppGuidance, UserGuidanceActivity::class.java).getStringExtra("fromWhere"))
        assertEquals("main", activity.opens(drawer.llcLanguage, SelectLanguageActivity::class.java).getStringExtra("fromWhere"))

        // With nothing able to handle the policy link, the click starts nothing and shows the "no
        // apps" toast.
        assertNull(activity.click(drawer.llcPrivacyPolicy))
        assertEquals(
            activity.getString(R.string.there_are_no_apps_available_to_perform_this_action),
            ShadowToast.getTextOfLatestToast()
        )
        // The resolve info registered here answers only for this exact view intent, so the second
        // click finds a handler and starts an intent with the same data.
        val policy = Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/2023/05/bubble-level-app.html"))
        val browser = ActivityInfo().apply { packageName = "b"; name = "B"; applicationInfo = ApplicationInfo() }
        shadowOf(activity.packageManager).addResolveInfoForIntent(policy, ResolveInfo().apply { activityInfo = browser })
        assertEquals(policy.data, activity.click(drawer.llcPrivacyPolicy)!!.data)

        // Rate us opens the store page of the app's own package name through a market URI.
        assertEquals("market://details?id=${activity.packageName}", activity.click(drawer.llcRateUs)!!.dataString)
        val share = activity.click(drawer.llcShare)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(
            activity.getString(R.string.hey_check_out_my_app_at) +
                " https://play.google.com/store/apps/details?id=${activity.packageName}",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun consent_onlineAndEnabled_runsBeforeTheBubbleLevel_andOnResumeUntilGiven() {
        goOnline()
        fetch("key_ad_unit_consent_control" to "true", "key_ad_unit_consent_id" to "X")
        // The first consent run reports no consent, so consentGiven stays false after start.
        ConsentHelper.stubResult = false
        val controller = start()
        val activity = controller.get()
        // One call on start, made with the activity class and the fetched unit "X".
        assertEquals(listOf(MainActivity::class.java to "X"), ConsentHelper.calls)
        assertFalse(AppState.consentGiven)

        ConsentHelper.stubResult = true
        // The tile tap runs consent again before opening; until the looper idles, nothing has
        // started and navigatingAway is still false.
        activity.binding.layoutMain.clDalleDor.performClick()
        assertFalse(AppState.navigatingAway)
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(getMainLooper()).idle()
        assertEquals(DalleDorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(AppState.consentGiven)
        assertTrue(AppState.navigatingAway)
        // Two calls in all, one on start and one for the tile.
        assertEquals(2, ConsentHelper.calls.size)

        // Once consent is given, pause and resume do not call the helper again.
        controller.pause().resume()
        assertEquals(2, ConsentHelper.calls.size)
    }

    @Test
    fun collapsibleBanner_loadsOnlyWhenOnlineAndEnabled() {
        fetch("key_ad_unit_collapsable_banner_control" to "true", "key_ad_unit_collapsable_banner_id" to "B")
        // Offline, nothing is added to the container and no ad is requested even though the banner
        // is switched on.
        assertEquals(0, start().get().binding.layoutMain.nativeAdLayout2.childCount)
        assertTrue(StubAds.requests.isEmpty())

        goOnline()
        val activity = start().get()
        val container = activity.binding.layoutMain.nativeAdLayout2
        assertEquals(1, container.childCount)
        val adView = container.getChildAt(0) as AdView
        assertEquals("B", adView.adUnitId)
        val metrics = activity.resources.displayMetrics
        // The banner is sized from the screen width in dp, widthPixels divided by density: 1080 px
        // at density 3.0 would give 360.
        assertEquals((metrics.widthPixels / metrics.density).toInt(), adView.adSize.width)
        val request = StubAds.requests.single()
        assertEquals("banner", request.kind)
        // The request carries the collapsible extra "bottom" in the AdMob adapter's extras.
        assertEquals("bottom", request.request.getNetworkExtrasBundle(AdMobAdapter::class.java)!!.getString("collapsible"))
    }

    @Test
    fun soundMeterPermissionResults_openTheSoundMeterOnlyWhenGranted() {
        val activity = start().get()
        val granted = intArrayOf(PackageManager.PERMISSION_GRANTED)
        // Request code 888 with a granted result opens the sound meter straight away.
        activity.onRequestPermissionsResult(888, arrayOf(Manifest.permission.RECORD_AUDIO), granted)
        assertEquals(SoundMeterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // For code 555 the test first grants RECORD_AUDIO to the app itself; the result then opens
        // the sound meter as well.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(555, arrayOf(Manifest.permission.RECORD_AUDIO), granted)
        assertEquals(SoundMeterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.onRequestPermissionsResult(888, arrayOf(Manifest.permission.RECORD_AUDIO),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denied 888 result and an empty 555 result start nothing and do not throw.
        activity.onRequestPermissionsResult(555, arrayOf(), intArrayOf())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun exitDialog_opensOnce_closeLetsBackOpenItAgain_exitLeaves() {
        val activity = start().get()
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(activity.exitDialogShowing)
        assertFalse(AppState.navigatingAway)
        // No exit ad is configured, so the ad area is hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ad_container)!!.visibility)
        // A second back press while the dialog shows keeps the same dialog instead of opening
        // another.
        activity.onBackPressed()
        assertSame(dialog, ShadowDialog.getLatestDialog())

        // Closing clears the flag, so the next back press builds a new dialog.
        dialog.findViewById<View>(R.id.close_button)!!.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.exitDialogShowing)
        activity.onBackPressed()
        val second = ShadowDialog.getLatestDialog()
        assertNotSame(dialog, second)
        assertTrue(second.isShowing)

        // The exit button dismisses the dialog and finishes the activity.
        second.findViewById<View>(R.id.exit_button)!!.performClick()
        assertFalse(second.isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitNativeAd_onlineAndEnabled_loadsOrShowsTheKeptAd() {
        goOnline()
        fetch("key_ad_unit_exit_native_control" to "true", "key_ad_unit_exit_native_id" to "N")
        val activity = start().get()
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // Opening the dialog requests exactly one native ad for unit "N".
        assertEquals(listOf("native" to "N"), StubAds.requests.map { it.kind to it.adUnitId })
        // The ad area shows while the request is pending and hides once the looper runs and the
        // stub fills nothing.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ad_container)!!.visibility)
        shadowOf(getMainLooper()).idle()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ad_container)!!.visibility)
        dialog.findViewById<View>(R.id.close_button)!!.performClick()

        // With a native ad kept in the static field, the next dialog inflates it into
        // native_ad_container, shows headline "H" and makes no second request, so the request
        // count stays at 1.
        MainActivity.adLoader = object : NativeAd() {
            override fun getHeadline() = "H"
            override fun getBody() = "Body"
            override fun getCallToAction() = "Go"
            override fun getStarRating(): Double? = null
            override fun destroy() {}
        }
        activity.onBackPressed()
        val container = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(R.id.native_ad_container)!!
        assertEquals(1, container.childCount)
        assertEquals("H", container.getChildAt(0).findViewById<TextView>(R.id.ad_headline)!!.text.toString())
        assertEquals(1, StubAds.requests.size)
    }
}
