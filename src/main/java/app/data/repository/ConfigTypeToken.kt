package app.data.repository

import app.auth2.AuthTokenRefresher
import org.kodein.type.TypeReference

/**
 * Kodein type token that keeps AuthTokenRefresher as a runtime-visible type argument.
 */
internal class ConfigTypeToken : TypeReference<AuthTokenRefresher>() {

}
