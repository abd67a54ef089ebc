/*
 * Starts a telehealth launch from a link token. It shows loading, refreshes the client name,
 * stores the fetched connection information on the view model, then hides loading and posts the
 * default provider state. If any of these steps throws a ResourceException, its resource state is
 * turned into a dialog, an expired-link error or a generic error.
 */
package common.provider

import app.messages.DialogOptions
import app.messages.GeneralError
import app.messages.ShowDialog
import app.resources.AuthenticatedAccount
import app.resources.ResourceException
import app.resources.ResourceState
import com.calvavex.clients.R
import com.calvavex.clients.module.telehealth.viewmodel.TelehealthLaunchingViewModel

class LaunchTelehealthRoutine(
    private val viewModel: TelehealthLaunchingViewModel,
    private val linkToken: String,
    ) {

    suspend operator fun invoke() {
        try {
            viewModel.showLoading()
            viewModel.clientNameInitializer.value.updateClientName()
            viewModel.connectionInformation = viewModel.remoteDataRepository.value.fetchConnectionInformation(linkToken)
            viewModel.hideLoading()
            viewModel.postState(TelehealthState.DefaultProvider)
        } catch (resourceError: ResourceException) {
            // Loading is hidden again here because the try block's hideLoading is skipped when an
            // earlier step throws.
            viewModel.hideLoading()
            val resourceState: ResourceState? = resourceError.resourceState
            // Only an AuthenticatedAccount state carries a code to branch on; a null state or any
            // other state falls through to showError.
            if (resourceState is AuthenticatedAccount) {
                when (resourceState.code) {
                    // Code 104 shows a dialog built with DialogOptions(false); every other code
                    // shows the expired-link title and message.
                    104 -> viewModel.postEvent(ShowDialog(DialogOptions(false)))

                    else -> {
                        val title: String =
                            viewModel.stringProvider.value.resolve(R.string.link_expired_error_title)
                        val msg: String =
                            viewModel.stringProvider.value.resolve(R.string.link_expired_error_message)
                        viewModel.postEvent(GeneralError(msg, title))
                    }
                }
            } else {
                viewModel.showError()
            }
        }
    }
}
