package listeners

import remote.RemoteConfigData

/** Receives the answer of the remote config fetch. */
interface RemoteConfigListener {
    fun onRemoteFetched(config: RemoteConfigData)
    fun onRemoteFailed()
}
