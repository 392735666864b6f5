/*
 * Shows the splash screen, then waits for a remote config result before deciding on ads and the
 * next screen. onCreate first applies the locale saved in "bubblePrefs" and then inflates the
 * layout. It also resets the AppState flags, initialises Firebase, and starts collecting splash
 * state tied to the lifecycle. The RemoteConfigListener callbacks launch the ad helpers, or on
 * failure wait and call navigateNext. navigateNext uses the navigated flag so that only its first
 * call opens a screen: language selection, user guidance or MainActivity, chosen by stored
 * preferences.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import databinding.ActivityIntroBinding
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.language.SelectLanguageActivity
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.activity.userguidance.UserGuidanceActivity
import handlers.NavigateRunnable
import handlers.collectSplashState
import handlers.loadBannerAd
import handlers.loadInterstitialAd
import handlers.showSplashAd
import handlers.showSplashAdFallback
import helpers.RemoteConfigHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.RemoteConfigListener
import remote.RemoteConfigData
import state.AppState
import java.util.Locale
import kotlin.system.exitProcess

class IntroActivity : AppCompatActivity(), RemoteConfigListener {
    /**
     * Main-looper handler used by onPause to post NavigateRunnable, so the runnable runs on the
     * main thread after onPause returns.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The first navigateNext call sets this to true, and later calls then do nothing, so several
     * triggers start only one next screen.
     */
    var navigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve stored locale
        val sharedPreferences = getSharedPreferences("bubblePrefs", MODE_PRIVATE)
        // "en" is used when the key is absent, and the elvis operator also covers a stored null.
        val languageCode = sharedPreferences.getString("selectedLocale973", "en") ?: "en"
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        // The configuration is updated before the layout is inflated so that the splash layout
        // resolves its strings in the chosen language.
        resources.updateConfiguration(config, resources.displayMetrics)


        val binding = ActivityIntroBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Both flags are set fresh on every splash start. LuxActivity.onResume also sets
        // navigatingAway to true.
        AppState.consentGiven = false
        AppState.navigatingAway = true

        FirebaseApp.initializeApp(this)
        // The Analytics and Crashlytics instances are created only when initializeApp registered
        // at least one Firebase app.
        if (FirebaseApp.getApps(this).isNotEmpty()) {
            FirebaseAnalytics.getInstance(this)
            FirebaseCrashlytics.getInstance()
        }
        Firebase.analytics.logEvent(
            "Splash_Screen", Bundle()
        )

        // ✅ Start collecting splash screen state based on lifecycle
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the collection is cancelled when the activity is
            // destroyed.
            collectSplashState(this@IntroActivity)
        }

        //region WindowFlags and colors
        val decorView = window.decorView
        // Hides the navigation bar. The sticky immersive flag lets a swipe show it briefly before
        // it hides again.
        val uiOptions: Int = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = uiOptions
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        //endregion
    }

    override fun onPause() {
        super.onPause()
        mainHandler.post(NavigateRunnable(this))
    }

    override fun onRemoteFetched(config: RemoteConfigData) {
        // This remote boolean picks exactly one of showSplashAd or showSplashAdFallback. The
        // banner and interstitial checks below are independent of that choice.
        val showSplashAd = RemoteConfigHelper.getBoolean("key_ad_unit_splash_app_open_control")
        if(showSplashAd){
            // Each ad step gets its own coroutine on the main dispatcher, so the launches do not
            // wait on one another.
            CoroutineScope(Dispatchers.Main).launch {
                showSplashAd(this@IntroActivity)
            }
        }else{
            CoroutineScope(Dispatchers.Main).launch {
                showSplashAdFallback(this@IntroActivity)
            }
        }
        if (RemoteConfigHelper.isBannerEnabled()) {
            CoroutineScope(Dispatchers.Main).launch {
                loadBannerAd(this@IntroActivity)
            }
        }
        if (RemoteConfigHelper.isInterstitialEnabled()) {
            CoroutineScope(Dispatchers.Main).launch {
                loadInterstitialAd(this@IntroActivity)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity closes every activity in this task, and exitProcess(0) then ends the
        // process.
        finishAffinity()
        exitProcess(0)
    }

    override fun onRemoteFailed() {
        CoroutineScope(Dispatchers.Main).launch {
            // Keeps the splash visible for 2000 ms before moving on when the config fetch fails.
            delay(2000)
            navigateNext()
        }
    }

    fun navigateNext() {
        if (!navigated) {
            navigated = true

            // The default is true, so when no choice is stored the language screen opens with
            // fromWhere="splash". This branch finishes the splash instead of clearing the task.
            if (getSharedPreferences("bubblePrefs", MODE_PRIVATE).getBoolean("app_language973", true)) {
                startActivity(Intent(applicationContext, SelectLanguageActivity::class.java).apply {
                    putExtra("fromWhere", "splash")
                })
                finish()
            } else {
                // Also defaults to true, so guidance is shown until the flag is stored as false.
                val intent = if (getSharedPreferences("bubblePrefs", MODE_PRIVATE).getBoolean("showGuidanceScreen973", true)) {
                    Intent(applicationContext, UserGuidanceActivity::class.java)
                } else {
                    Intent(applicationContext, MainActivity::class.java)
                }

                // CLEAR_TASK removes this splash from the task, so Back from the new screen cannot
                // return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }
    }
}
