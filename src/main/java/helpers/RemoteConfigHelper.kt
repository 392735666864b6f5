/*
 * Fetches remote config once per process and publishes progress on a StateFlow, moving from Idle
 * to Loading and then to Fetched or Failed. Flag and id lookups read the fetched map first and
 * DEFAULTS second, so they work before, during and without a fetch.
 */
package helpers

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import remote.RemoteConfigData
import remote.RemoteConfigState

/** The remote config flags and ad unit ids; with nothing fetched every flag is off and every id empty. */
object RemoteConfigHelper {
    /**
     * Used twice: handed to Firebase as in-app defaults, and read by getBoolean and getString when
     * a key is not in remoteValues.
     */
    private val DEFAULTS: Map<String, Any> = mapOf(
        "key_ad_unit_splash_app_open_control" to false,
        "key_ad_unit_splash_app_open_id" to "",
        "key_ad_unit_banner_control" to false,
        "key_ad_unit_banner_id" to "",
        "key_ad_unit_interstitial_control" to false,
        "key_ad_unit_interstitial_id" to "",
        "key_ad_unit_exit_native_control" to false,
        "key_ad_unit_exit_native_id" to "",
        "key_ad_unit_consent_control" to false,
        "key_ad_unit_consent_id" to ""
    )

    private val _state = MutableStateFlow<RemoteConfigState>(RemoteConfigState.Idle)
    /**
     * Read-only view of _state; only this object changes it.
     */
    val state: StateFlow<RemoteConfigState> = _state

    /** The fetched values; "true"/"false" are Booleans, anything else a String. Empty until a fetch succeeds. */
    var remoteValues: Map<String, Any> = emptyMap()
        /**
         * Only fetch and resetForTest replace the map.
         */
        private set

    /** Starts a fetch unless one is running or has already succeeded. */
    fun fetch(context: Context) {
        val current = _state.value
        // Loading and Fetched return at once, so repeated calls start a single request; after
        // Failed another call tries again.
        if (current != RemoteConfigState.Idle && current != RemoteConfigState.Failed) return
        _state.value = RemoteConfigState.Loading
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(DEFAULTS)
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Every key is read as a string and then typed: "true" becomes Boolean true, while
                // "12" stays the String "12".
                remoteValues = remoteConfig.getKeysByPrefix("").associateWith { key ->
                    val value = remoteConfig.getString(key)
                    when (value) {
                        "true" -> true
                        "false" -> false
                        else -> value
                    }
                }
                // remoteValues is set before the state changes, so a collector that sees Fetched
                // can already use the getters.
                _state.value = RemoteConfigState.Fetched(RemoteConfigData(remoteValues))
            } else {
                // remoteValues is left as it was, so the getters keep answering from it or from
                // DEFAULTS.
                _state.value = RemoteConfigState.Failed
            }
        }
    }

    fun getBoolean(key: String): Boolean {
        // A fetched value wins over the default; a key in neither map gives null.
        val value = remoteValues[key] ?: DEFAULTS[key]
        // A String or a null gives false; a fetched value of "yes" is therefore false.
        return value as? Boolean ?: false
    }

    fun getString(key: String): String {
        val value = remoteValues[key] ?: DEFAULTS[key]
        // Any value is turned into text, so a Boolean true gives "true"; a key in neither map
        // gives the empty string.
        return value?.toString() ?: ""
    }

    fun isInterstitialEnabled(): Boolean = getBoolean("key_ad_unit_interstitial_control")

    fun isBannerEnabled(): Boolean = getBoolean("key_ad_unit_banner_control")

    fun bannerAdUnitId(): String = getString("key_ad_unit_banner_id")

    fun isExitNativeEnabled(): Boolean = getBoolean("key_ad_unit_exit_native_control")

    fun exitNativeAdId(): String = getString("key_ad_unit_exit_native_id")

    fun isConsentEnabled(): Boolean = getBoolean("key_ad_unit_consent_control")

    fun consentAdId(): String = getString("key_ad_unit_consent_id")

    /** Test hook: the object outlives a test in the same process. */
    fun resetForTest() {
        // Back to Idle, so the next fetch call runs again.
        _state.value = RemoteConfigState.Idle
        remoteValues = emptyMap()
    }
}
