/*
 * Kodein type token capturing NetworkMonitor through TypeReference's generic type argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import network2.NetworkMonitor

class NetworkMonitorTypeToken1 : TypeReference<NetworkMonitor>()
