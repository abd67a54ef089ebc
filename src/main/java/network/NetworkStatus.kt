package network

/**
 * Whether the device has a network that reaches the internet, as [network2.NetworkMonitor] reports it.
 */
enum class NetworkStatus {
    CONNECTED,
    DISCONNECTED
}
