/*
 * Second TypeReference subclass capturing NetworkMonitor as a Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import network2.NetworkMonitor

class NetworkMonitorTypeToken2 : TypeReference<NetworkMonitor>()
