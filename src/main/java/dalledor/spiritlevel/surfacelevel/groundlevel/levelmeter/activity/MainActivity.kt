/*
 * Home screen of a spirit-level app. It sends taps on home cards and drawer entries to tool
 * screens or to browser, store and share intents, and it answers the back button with a
 * full-screen exit dialog that can carry a native ad. onCreate applies the saved locale, inflates
 * the binding and wires every clickable view to the single onClick dispatcher. When the device is
 * online and remote config allows it, onCreate also loads a collapsible banner.
 * AppState.navigatingAway and AppState.consentGiven are written before navigations and in
 * onResume, while exitDialogShowing stops a second exit dialog from opening. Cards turn off their
 * own click when tapped, and onResume turns them back on.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import ads.AdEventListener
import ads.ConsentHelper
import ads.NativeAdConfig
import ads.NativeAdLoader
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.ActivityMainBinding
import databinding.ExitDialogBinding
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.dalledor.DalleDorActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.language.SelectLanguageActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.main.MainActivity as OtherToolsActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.rulermeter.RulerMeterActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.soundmeter.SoundMeterActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.surfacelevel.SurfaceLevelActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance.UserGuidanceActivity
import com.google.android.gms.ads.nativead.NativeAd
import helpers.PermissionRequester
import helpers.RemoteConfigHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.DialogCloseListener
import listeners.ExitClickListener
import listeners.ExitNativeAdHandler
import listeners.NativeAdCallback
import state.AppState
import java.util.Locale

class MainActivity : AppCompatActivity(), View.OnClickListener {
    companion object{
        /**
         * Lives in the companion, so it is shared by every instance of this activity. When it is
         * non-null, onBackPressed shows this ad in the exit dialog instead of requesting a new
         * one.
         */
        var adLoader: NativeAd? = null
    }

    /**
     * Assigned in onCreate before any listener is wired. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * onBackPressed sets this and returns early while it is true. onResume reads it to decide the
     * value of AppState.navigatingAway.
     */
    var exitDialogShowing = false

    /**
     * Created only on a back press with the drawer closed. onDestroy checks isInitialized because
     * the dialog may never exist.
     */
    lateinit var dialogExit: AlertDialog
    /**
     * Root content view of the window. It is looked up only after setContentView has attached the
     * binding.
     */
    private lateinit var contentView: View
    /**
     * The back press first closes an open start drawer and stops there. Otherwise it builds and
     * shows the exit dialog once. For example, a press with the drawer open only closes the
     * drawer, and a second press opens the dialog.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers()
        } else {
            // A second back press while the dialog is up does nothing, so dialogs never stack.
            if (exitDialogShowing) {
                return
            } else {

                AppState.navigatingAway = false
                // The flag is set before the dialog is built.
                exitDialogShowing = true
                try {
                    val exitDialogBinding = ExitDialogBinding.inflate(layoutInflater)
                    // Full-screen theme without a title bar. With cancelable set to false, back
                    // presses and outside taps do not dismiss the dialog; only its own buttons
                    // can.
                    val builder = MaterialAlertDialogBuilder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                    builder.setView(exitDialogBinding.root)
                    builder.setCancelable(false)
                    dialogExit = builder.create()
                    // The window can be null, so the gray background is applied only when one
                    // exists.
                    dialogExit.window?.apply {
                        val colorRes =R.color.light_gray
                        val color = ContextCompat.getColor(this@MainActivity, colorRes)
                        setBackgroundDrawable(ColorDrawable(color))
                    }

                    // On API 23 and above, "connected" means the active network reports the
                    // INTERNET capability. A null network or null capabilities count as offline.
                    // Older releases fall back to activeNetworkInfo.isConnected.
                    val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val network = connectivityManager.activeNetwork
                        network?.let {
                            val capabilities = connectivityManager.getNetworkCapabilities(it)
                            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                        } ?: false
                    } else {
                        val networkInfo = connectivityManager.activeNetworkInfo
                        networkInfo?.isConnected == true
                    }

                    // Show the ad container
                    if (isConnected && RemoteConfigHelper.isExitNativeEnabled()) {
                        AppState.navigatingAway = false
                        exitDialogBinding.apply {
                            adContainer.visibility = View.VISIBLE
                            val config = NativeAdConfig(
                                buttonRes = R.drawable.exit_call_to_acction_btn,
                                textColorRes = R.color.black,
                                ratingColorRes = R.color.black,
                                backgroundRes = R.drawable.native_back_color3
                            )
                            // Reuses the native ad held in the companion, which avoids a new
                            // network request each time the dialog opens.
                            if (adLoader != null) {
                                // Show the already loaded native ad
                                NativeAdLoader.showNativeAd(
                                    context = this@MainActivity,
                                    holder = adLoader!!,
                                    containerView = nativeAdContainer,
                                    layoutRes = R.layout.admob_large_native_categoryd,
                                    config = config
                                )
                            } else {
                                // First-time load
                                NativeAdLoader.loadNativeAd(
                                    context = this@MainActivity,
                                    containerView = nativeAdContainer,
                                    adUnitId = RemoteConfigHelper.exitNativeAdId(),
                                    layoutRes = R.layout.admob_large_native_categoryd,
                                    handler = ExitNativeAdHandler,
                                    listener = NativeAdCallback(exitDialogBinding),
                                    config = config
                                )
                            }
                        }
                    }
                    AppState.navigatingAway = false

                    // Both listeners receive this activity; the close listener also receives the
                    // dialog's binding.
                    exitDialogBinding.closeButton.setOnClickListener(DialogCloseListener(exitDialogBinding, this))
                    exitDialogBinding.exitButton.setOnClickListener (ExitClickListener(this, 0))
                    // The dialog is shown only after both listeners are attached.
                    dialogExit.show()
                } catch (e: Exception) {
                    // Any failure while building the dialog is only printed, and the back press is
                    // consumed.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Compares the tapped view by identity against each bound view, in order. The first match runs
     * its branch, and a view that matches nothing is ignored.
     */
    override fun onClick(v: View) {
        val drawerLayout = binding.drawerLayout

        if (v == binding.acivDrawer) {
            drawerLayout.openDrawer(GravityCompat.START)
        } else if (v == binding.layoutMain.clDalleDor) {
            drawerLayout.closeDrawers()
            // Turns the card off so repeated taps cannot start several screens. onResume turns it
            // back on.
            binding.layoutMain.clDalleDor.isClickable = false

            // Uses the same connectivity test as onBackPressed.
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Use modern API for Android 6.0+
                val network = connectivityManager.activeNetwork
                network?.let {
                    val capabilities = connectivityManager.getNetworkCapabilities(it)
                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                } ?: false
            } else {
                // Fallback to deprecated method for older versions
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            }

            // Online with consent enabled, the consent flow runs and navigation happens in its
            // callback. In every other case DalleDorActivity opens at once. For example, when
            // offline the consent screen is skipped entirely.
            if (isConnected) {
                if (RemoteConfigHelper.isConsentEnabled()) {
                    // navigatingAway stays false while the consent UI is up, and the callback sets
                    // it to true just before starting the activity.
                    AppState.navigatingAway = false
                    val validAdId = RemoteConfigHelper.consentAdId()
                    ConsentHelper.showConsentAndNavigate(
                        activity = this ,
                        adUnitId = validAdId
                    ) { consented ->
                        AppState.navigatingAway = true
                        // onResume shows the consent ad again only while this value is false.
                        AppState.consentGiven = consented
                        val intent = Intent(applicationContext, DalleDorActivity::class.java)
                        startActivity(intent)
                    }

                } else {
                    val intent = Intent(applicationContext, DalleDorActivity::class.java)
                    startActivity(intent)
                }
            } else {
                val intent = Intent(applicationContext, DalleDorActivity::class.java)
                startActivity(intent)
            }
        } else if (v == binding.layoutMain.clCompass) {
            drawerLayout.closeDrawers()
            // Marks the navigation as intentional before leaving this screen.
            AppState.navigatingAway = true
            binding.layoutMain.clCompass.isClickable =false
            val intent = Intent(applicationContext, CompassActivity::class.java)
            startActivity(intent)
        } else if (v == binding.layoutMain.clOtherTools) {
            drawerLayout.closeDrawers()
            AppState.navigatingAway = true
            binding.layoutMain.clOtherTools.isClickable =false
            val intent = Intent(applicationContext, OtherToolsActivity::class.java)
            startActivity(intent)
        } else if (v == binding.layoutMain.clSurfaceLevel ) {
            drawerLayout.closeDrawers()
            binding.layoutMain.clSurfaceLevel.isClickable =false
            val intent = Intent(applicationContext, SurfaceLevelActivity::class.java)
            startActivity(intent)
        } else if (v == binding.layoutDrawer.llcHome) {
            // Home is this screen, so the entry only closes the drawer.
            drawerLayout.closeDrawers()
        } else if (v == binding.layoutDrawer.llcCompass) {
            drawerLayout.closeDrawers()

            val intent = Intent(applicationContext, CompassActivity::class.java)
            startActivity(intent)
        } else if (v == binding.layoutDrawer.llcDalleDor) {
            // The drawer entry repeats the card's consent-and-navigate logic but turns off no
            // card.
            drawerLayout.closeDrawers()
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Use modern API for Android 6.0+
                val network = connectivityManager.activeNetwork
                network?.let {
                    val capabilities = connectivityManager.getNetworkCapabilities(it)
                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                } ?: false
            } else {
                // Fallback to deprecated method for older versions
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            }
            if (isConnected) {
                if (RemoteConfigHelper.isConsentEnabled()) {
                    AppState.navigatingAway = false
                    val validAdId = RemoteConfigHelper.consentAdId()
                    ConsentHelper.showConsentAndNavigate(
                        activity = this,
                        adUnitId = validAdId
                    ) { consented ->
                        AppState.navigatingAway = true
                        AppState.consentGiven = consented

                        val intent = Intent(applicationContext, DalleDorActivity::class.java)
                        startActivity(intent)
                    }

                } else {
                    val intent = Intent(applicationContext, DalleDorActivity::class.java)
                    startActivity(intent)
                }
            } else {
                val intent = Intent(applicationContext, DalleDorActivity::class.java)
                startActivity(intent)
            }
        } else if (v == binding.layoutDrawer.llcSurfaceLevel) {
            drawerLayout.closeDrawers()

            val intent = Intent(applicationContext, SurfaceLevelActivity::class.java)
            startActivity(intent)
        } else if (v == binding.layoutDrawer.llcRulerMeter) {
            drawerLayout.closeDrawers()
            AppState.navigatingAway = true
            val intent = Intent(applicationContext, RulerMeterActivity::class.java)
            startActivity(intent)
        } else if (v == binding.layoutDrawer.llcAppGuidance) {
            drawerLayout.closeDrawers()
            AppState.navigatingAway = true
            val intent1 = Intent(applicationContext, UserGuidanceActivity::class.java)
            // Tags the launch with a fromWhere extra. The language entry uses the value "main"
            // under the same key.
            intent1.putExtra("fromWhere", "home")
            startActivity(intent1)
        } else if (v == binding.layoutDrawer.llcLanguage) {
            drawerLayout.closeDrawers()
            AppState.navigatingAway = true
            val intent = Intent(applicationContext, SelectLanguageActivity::class.java)
            intent.putExtra("fromWhere", "main")
            startActivity(intent)
        }else if (v == binding.layoutDrawer.llcPrivacyPolicy) {
            drawerLayout.closeDrawers()
            val url = "https://policy.example/2023/05/bubble-level-app.html"

            val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // resolveActivity returns null when no app handles the URL. In that case a toast
            // appears instead of an ActivityNotFoundException.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(this, R.string.there_are_no_apps_available_to_perform_this_action, Toast.LENGTH_SHORT).show()
            }

        }   else if (v == binding.layoutDrawer.llcRateUs) {
            binding.drawerLayout.closeDrawers()
            try {
                // Tries the store app through the market scheme first. If no app handles it, the
                // web store page opens instead, and that fallback call has no catch of its own.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=$packageName")))
            }

        } else if (v == binding.layoutDrawer.llcShare) {
            binding.drawerLayout.closeDrawers()

            // Plain-text ACTION_SEND: the localized message followed by the store link built from
            // packageName.
            val shareintent = Intent()
            shareintent.action = Intent.ACTION_SEND
            shareintent.putExtra(Intent.EXTRA_TEXT, getString(R.string.hey_check_out_my_app_at) +
                            " https://play.google.com/store/apps/details?id=$packageName")
            shareintent.type = "text/plain"
            try {
                // A missing handler shows a toast. Any other exception is logged under the tag
                // "Testing".
                startActivity(shareintent)
            } catch (anfe: ActivityNotFoundException) {
                Toast.makeText(this,
                    R.string.there_are_no_apps_available_to_perform_this_action,
                    Toast.LENGTH_SHORT).show()
            }catch (e:Exception){
                Log.e("Testing","shareApp: "+e.message , e)
            }
        }
    }

    /**
     * The locale is applied before the layout is inflated, so the views pick up strings in the
     * saved language. The default is "en".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prefs = getSharedPreferences("bubblePrefs", MODE_PRIVATE)
        // The elvis operator covers a null result from getString, which can occur even when a
        // default is given.
        val code = prefs.getString("selectedLocale973", "en") ?: "en"

        val locale = Locale(code)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        // Replaces the resource configuration with one that holds only the chosen locale.
        resources.updateConfiguration(config, resources.displayMetrics)
        val sdk_int = Build.VERSION.SDK_INT
        window.apply {
            statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.statusbar_color)
            navigationBarColor = android.graphics.Color.BLACK
        }
        // setContentView must run before findViewById on android.R.id.content and before listeners
        // are wired.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Logs a "Main_Screen" analytics event each time the activity is created.
        Firebase.analytics.logEvent("Main_Screen", Bundle())

        contentView = findViewById<View>(android.R.id.content)!!

        // Changing the background color of status bar
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusbar_color)
        // Every clickable view routes to onClick, which tells them apart by identity.
        binding.acivDrawer.setOnClickListener(this)
        binding.layoutMain.clDalleDor.setOnClickListener(this)
        binding.layoutMain.clCompass.setOnClickListener(this)
        binding.layoutMain.clSurfaceLevel.setOnClickListener(this)
        binding.layoutMain.clOtherTools.setOnClickListener(this)

        binding.layoutDrawer.llcHome.setOnClickListener(this)
        binding.layoutDrawer.llcCompass.setOnClickListener(this)
        binding.layoutDrawer.llcDalleDor.setOnClickListener(this)
        binding.layoutDrawer.llcSurfaceLevel.setOnClickListener(this)
        binding.layoutDrawer.llcRulerMeter.setOnClickListener(this)
        binding.layoutDrawer.llcAppGuidance.setOnClickListener(this)
        binding.layoutDrawer.llcPrivacyPolicy.setOnClickListener(this)
        binding.layoutDrawer.llcRateUs.setOnClickListener(this)
        binding.layoutDrawer.llcShare.setOnClickListener(this)
        binding.layoutDrawer.llcLanguage.setOnClickListener(this)
        // Drawer label for the current language, "English" when none is saved.
        val languageTitle = prefs.getString("languageTitle973", "English")

        binding.layoutDrawer.tvLanguage.text = languageTitle ?: "English"

        // The launched block is dispatched on the main thread and runs after the current
        // main-thread work. It checks connectivity and then decides whether to load the banner.
        CoroutineScope(Dispatchers.Main).launch {
            val context: Context = this@MainActivity
            val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                network?.let {
                    val capabilities = connectivityManager.getNetworkCapabilities(it)
                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                } ?: false
            } else {
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            }
            if (isConnected) {
                val remoteValues = RemoteConfigHelper.remoteValues
                var bannerEnabled = false
                // The banner stays off unless the key exists. When it does exist, the value is
                // cast straight to Boolean.
                if (remoteValues.containsKey("key_ad_unit_collapsable_banner_control")) {
                    bannerEnabled = remoteValues["key_ad_unit_collapsable_banner_control"] as Boolean
                }
                if (bannerEnabled) {
                    // The ad unit id comes from remote values when present and falls back to an
                    // empty string otherwise.
                    val validAdId = if (remoteValues.containsKey("key_ad_unit_collapsable_banner_id")) {
                        remoteValues.getValue("key_ad_unit_collapsable_banner_id").toString()
                    } else {
                        ""
                    }
                    // The banner is placed inside layoutMain.nativeAdLayout2.
                    loadCollapsibleBanner(binding.layoutMain.nativeAdLayout2, validAdId)
                }
            }
        }

        // Check status of notification permission.
        AppState.navigatingAway = true
        // Runs only above S_V2, that is API 33 and later, where POST_NOTIFICATIONS is a runtime
        // permission. It runs only if that permission has not been granted yet.
        if (sdk_int > Build.VERSION_CODES.S_V2 && ContextCompat.checkSelfPermission(
                this@MainActivity,
                Manifest.permission.POST_NOTIFICATIONS
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this@MainActivity, arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS),  1111
            )
        }
    }

    /**
     * Builds a fresh AdView inside the container and requests an anchored adaptive banner. The
     * "collapsible" extra with the value "bottom" asks AdMob for a collapsible banner that
     * collapses toward the bottom.
     */
    private fun loadCollapsibleBanner(container: ViewGroup, adId: String) {
        // Collapsible banner anchored to the bottom of the screen
        val extras = Bundle()
        extras.putString("collapsible", "bottom")
        // Clearing the container first keeps repeated calls from stacking banners.
        container.removeAllViews()
        val adView = AdView(this)
        adView.adUnitId = adId
        container.addView(adView)
        // AdEventListener receives the load callbacks for this view.
        adView.adListener = AdEventListener()
        val testDeviceIds = ArrayList<String>()
        // Sets the global MobileAds request configuration, which affects every later ad request in
        // the process.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        )
        // The width is converted to dp for the adaptive size. For example, 1080 px at density 2.75
        // gives 392.7, which truncates to 392 dp.
        val displayMetrics = resources.displayMetrics
        adView.setAdSize(
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                (displayMetrics.widthPixels / displayMetrics.density).toInt()
            )
        )
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
        // The load is asynchronous; the view fills once the ad arrives.
        adView.loadAd(adRequest)
    }

    /**
     * Turns back on the four cards that onClick turned off. While the exit dialog is showing,
     * navigatingAway is false; otherwise it is true.
     */
    override fun onResume() {
        super.onResume()

        binding.layoutMain.clDalleDor.isClickable = true
        binding.layoutMain.clOtherTools.isClickable = true
        binding.layoutMain.clSurfaceLevel.isClickable = true
        binding.layoutMain.clCompass.isClickable = true
        if (exitDialogShowing) {
            AppState.navigatingAway = false
        } else AppState.navigatingAway =true

        // Every resume prompts again while consentGiven is false and remote config enables
        // consent. The callback stores the new answer.
        if (AppState.consentGiven == false) {
            if (RemoteConfigHelper.isConsentEnabled()) {
                val validAdId = RemoteConfigHelper.consentAdId()
                ConsentHelper.showConsentAd(
                    activity = this,
                    adUnitId = validAdId
                ) { consented ->
                    AppState.consentGiven = consented
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard is needed because dialogExit is lateinit and exists only after a back press.
        if (::dialogExit.isInitialized) dialogExit.dismiss()
    }

    /**
     * Only the first grant result is checked, so an empty array, as from a cancelled request,
     * starts nothing. Code 555 goes through PermissionRequester.proceed before opening
     * SoundMeterActivity, while 888 opens it directly.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 555) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PermissionRequester(this).proceed {
                    startActivity(Intent(applicationContext, SoundMeterActivity::class.java))
                }
            }
        } else if (requestCode == 888 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(Intent(applicationContext, SoundMeterActivity::class.java))
        }
    }
}
