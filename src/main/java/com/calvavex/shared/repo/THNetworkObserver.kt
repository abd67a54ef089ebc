package com.calvavex.shared.repo

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.prefs.ConnectionStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network2.NetworkMonitor

/**
 * Watches the device's default network during a call: [status] (also [networkState]) follows
 * whether it reaches the internet once [networkCallback] is registered (by its first user, which
 * sets [isRegistered]); [unregister] releases it.
 */
class THNetworkObserver(context: Context) {
    private val monitor = NetworkMonitor(context)
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var isRegistered = false

    private val state = MutableStateFlow(currentStatus())
    val status: StateFlow<ConnectionStatus> = state
    val networkState: StateFlow<ConnectionStatus> get() = status

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            state.value = ConnectionStatus.CONNECTED
        }

        override fun onLost(network: Network) {
            state.value = currentStatus()
        }
    }

    fun isConnected(): Boolean = monitor.isAvailable()

    private fun currentStatus() =
        if (isConnected()) ConnectionStatus.CONNECTED else ConnectionStatus.DISCONNECTED

    fun unregister() {
        if (isRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            isRegistered = false
        }
    }
}
