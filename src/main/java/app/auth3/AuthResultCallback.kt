package app.auth3

import app.resources.GenericError
import app.resources.ResourceFailure
import app.resources.ResourceResult
import app.resources.ResourceSuccess
import kotlinx.coroutines.channels.ProducerScope
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException

/**
 * Told how the telehealth sign-in ended: a signed-in [AuthState] is kept under "auth-state" in the
 * credentials store (where [AuthStateReader] reads it) and success goes down [scope]; a refused or
 * failed sign-in goes down as a [GenericError] naming the reason.
 */
class AuthResultCallback(
    private val receiver: AuthHandlerDeps,
    private val scope: ProducerScope<ResourceResult>,
) : (AuthState?, AuthorizationException?) -> Unit {
    override fun invoke(state: AuthState?, exception: AuthorizationException?) {
        if (state != null && state.isAuthorized) {
            receiver.dataSource.preferences.edit().putString("auth-state", state.jsonSerializeString()).commit()
            scope.trySend(ResourceSuccess(state))
        } else {
            val reason = exception?.errorDescription ?: exception?.error ?: exception?.message
            scope.trySend(ResourceFailure(GenericError(reason)))
        }
    }
}
