/*
 * Third ServiceListener type token, built by subclassing Kodein's TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import app.service.ServiceListener

class ServiceListenerTypeToken3 : TypeReference<ServiceListener>()
