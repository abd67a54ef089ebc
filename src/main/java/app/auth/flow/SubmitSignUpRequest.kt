/*
 * Sends the sign-up form to the repository and routes the outcome to the view model's success or
 * failure handling.
 */
package app.auth.flow

import app.error.toStringResolver
import app.failure.FailureSource
import app.functions.ItemModel
import app.parcel.ActionSource
import kotlinx.coroutines.CoroutineScope

class SubmitSignUpRequest(
    val viewModel: AuthFlowHandler,
    val phone: String,
    val name: String,
    val email: String,
    val password: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = viewModel.signUpRepository.signUp(phone, name, email, password, ActionSource.Button)
        val error = result.exceptionOrNull()
        // On success the ItemModel is handled before succeeded() fires; on failure the error is
        // logged, its message resolver goes to errorMessage.k, and failed is signalled with
        // FailureSource.SignUp.
        if (error == null) {
            viewModel.handleSignUpResult(result.getOrNull() as ItemModel)
            viewModel.signUpEvents.succeeded()
        } else {
            val message = error.toStringResolver()
            viewModel.logger.log("Error: ", error)
            viewModel.errorMessage.k(null, message)
            viewModel.signUpEvents.failed(FailureSource.SignUp, null)
        }
    }
}
