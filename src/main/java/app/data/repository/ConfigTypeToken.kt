/*
 * Captures PortalApiManager, imported under an alias, as a Kodein TypeReference for type lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.auth2.PortalApiManager as AuthTokenRefresher
import org.kodein.type.TypeReference

internal class ConfigTypeToken : TypeReference<AuthTokenRefresher>() {

}
