/*
 * Collects the payment results flow with kind 1, updating the alert.
 */
package app.callbacks2

class EventFlowBlock(private val viewModel: StateHolder) {
    suspend fun run() {
        viewModel.paymentResults.resultFlow.collect(EventCollector(viewModel, 1))
    }
}
