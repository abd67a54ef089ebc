package app.auth.ui

import app.resources.ResourceFailure
import app.resources.ResourceResult
import app.resources.ResourceSuccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes how the code exchange ended: once signed in, the clinician's details are loaded
 * ([AuthStateObserver]); a refused or failed sign-in is shown as an error.
 */
internal class ViewModelCollector(private val viewModel: AuthViewModel) : FlowCollector<ResourceResult> {
    override suspend fun emit(value: ResourceResult) {
        when (value) {
            is ResourceSuccess -> AuthStateObserver(viewModel).observe()
            is ResourceFailure -> viewModel.authChannel.emit(ErrorAuthState(value.error))
        }
    }
}
