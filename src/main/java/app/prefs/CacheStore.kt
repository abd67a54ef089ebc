package app.prefs

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Watches the device's default network for the call's screens: [connectivityFlow] says whether it
 * reaches the internet. The callback is registered once by its first user ([registered]) and
 * released by [stop].
 */
class CacheStore(context: Context) {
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

    fun isConnected(): Boolean {
        val manager = connectivityManager.value
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return manager.activeNetworkInfo?.isConnected == true
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun stop() {
        if (registered) {
            connectivityManager.value.unregisterNetworkCallback(networkCallback)
            registered = false
        }
    }
}
