package remote

/** Where the remote config fetch stands. */
sealed class RemoteConfigState {
    object Idle : RemoteConfigState()
    object Loading : RemoteConfigState()
    data class Fetched(val data: RemoteConfigData) : RemoteConfigState()
    object Failed : RemoteConfigState()
}
