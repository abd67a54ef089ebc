/*
 * Kodein type token capturing ServiceListener via TypeReference's generic type argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import app.service.ServiceListener

class ServiceListenerTypeToken1 : TypeReference<ServiceListener>()
