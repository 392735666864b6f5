package remote

/** The fetched remote config values. */
data class RemoteConfigData(val values: Map<String, Any>)
