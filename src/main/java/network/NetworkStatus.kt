package network

/**
 * Whether the device has a network that reaches the internet, as [network2.NetworkMonitor] reports it:
 * the tree's own [app.prefs.ConnectionStatus] under the name the network code uses.
 */
typealias NetworkStatus = app.prefs.ConnectionStatus
