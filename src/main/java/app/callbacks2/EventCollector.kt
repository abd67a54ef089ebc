/*
 * Routes each emitted value by kind: 0 gates the controls on action progress, 1 and 2 put a
 * container state into the alert or sheet, and other kinds handle a payment details result.
 */
package app.callbacks2

import app.display.ContainerState
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(
    val viewModel: StateHolder,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as PaymentState
                viewModel.controls.enabled = !state.actionState.isInProgress
            }
            1 -> {
                // A null value clears the alert.
                val containerState = value as ContainerState?
                // Retry until no concurrent update slipped in between read and write
                while (true) {
                    val current = viewModel.stateFlow.value
                    if (viewModel.stateFlow.compareAndSet(current, (current as PaymentState).copy(alert = containerState))) break
                }
            }
            2 -> {
                val containerState = value as ContainerState?
                while (true) {
                    val current = viewModel.stateFlow.value
                    if (viewModel.stateFlow.compareAndSet(current, (current as PaymentState).copy(sheet = containerState))) break
                }
            }
            else -> {
                // For any kind other than 0 to 2, values must be PaymentDetailsResult; a select
                // updates the selection by id, and NoneEvent does nothing.
                when (val result = value as PaymentDetailsResult) {
                    is SelectEvent -> viewModel.updateSelection(selectedItemId = result.id)
                    NoneEvent -> {}
                    is ErrorEvent -> viewModel.showError(result.error)
                }
            }
        }
    }
}
