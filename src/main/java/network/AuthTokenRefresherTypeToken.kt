package network

import org.kodein.type.TypeReference

import app.auth2.AuthTokenRefresher

/**
 * Captures AuthTokenRefresher as a runtime type token for Kodein bindings.
 */
class AuthTokenRefresherTypeToken : TypeReference<AuthTokenRefresher>()
