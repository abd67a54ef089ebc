/*
 * Saves the user on the loader's own dispatcher, then publishes either success or the failure's
 * error as the next auth state.
 */
package app.auth.ui

import app.auth3.saveUser
import app.resources.ResourceFailure
import app.resources.ResourceSuccess
import kotlinx.coroutines.withContext

/**
 * Loads clinician info and emits either [ErrorAuthState] or [AuthCompletionState.SUCCESS]
 */
internal class AuthStateObserver(private val viewModel: AuthViewModel) {
    suspend fun observe() {
        val response = withContext(viewModel.loadClinicianInfoUseCase.dispatcher) { saveUser(viewModel.loadClinicianInfoUseCase) }

        // Emitting to a state flow replaces the current state, so collectors see only the latest
        // outcome.
        when (response) {
            is ResourceSuccess -> viewModel.authChannel.emit(AuthCompletionState.SUCCESS)
            is ResourceFailure -> {
                val error = response.error
                viewModel.authChannel.emit(ErrorAuthState(error))
            }
        }
    }
}
