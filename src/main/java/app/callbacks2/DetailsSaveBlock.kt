/*
 * Saves details for the chosen account through the repository, then either refreshes the selection
 * or logs and shows the error.
 */
package app.callbacks2

import app.errors.toErrorMessage
import app.parcel.LinkAccount

class DetailsSaveBlock(
    private val viewModel: StateHolder,
    private val selectedPaymentMethod: LinkAccount
) {
    suspend fun run() {
        val updateResult = viewModel.repository.saveDetails(selectedPaymentMethod.id)
        val exception = updateResult.exceptionOrNull()
        if (exception == null) {
            // Casts the current state to PaymentState; a null selected item passes a null id.
            val restoredItem = (viewModel.currentState.value as PaymentState).selectedItem
            viewModel.updateSelection(selectedItemId = restoredItem?.id)
        } else {
            viewModel.logger.error("Error: ", exception)
            viewModel.showError(exception.toErrorMessage())
        }
    }
}
