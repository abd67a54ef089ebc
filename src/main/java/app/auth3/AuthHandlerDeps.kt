/*
 * Groups the auth resolver and credential store that handleRedirect reads.
 */
package app.auth3

import app.credentials.UserCredentialsStore
import app.oauth.AuthResolver

class AuthHandlerDeps(
    val authResolver: AuthResolver,
    val dataSource: UserCredentialsStore,
)
