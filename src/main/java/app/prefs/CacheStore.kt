package app.prefs

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network2.NetworkMonitor

/**
 * Watches the device's default network for the call's screens: [connectivityFlow] says whether it
 * reaches the internet, as [NetworkMonitor] tells it. The callback is registered once by its first user ([registered]) and
 * released by [stop].
 */
class CacheStore(context: Context) {
    private val monitor = NetworkMonitor(context)
    val connectivityManager: Lazy<ConnectivityManager> = lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    var registered = false

    private val connected = MutableStateFlow(isConnected())
    val connectivityFlow: StateFlow<Boolean> = connected

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connected.value = true
        }

        override fun onLost(network: Network) {
            connected.value = isConnected()
        }
    }

    fun isConnected(): Boolean = monitor.isAvailable()

    fun stop() {
        if (registered) {
            connectivityManager.value.unregisterNetworkCallback(networkCallback)
            registered = false
        }
    }
}
