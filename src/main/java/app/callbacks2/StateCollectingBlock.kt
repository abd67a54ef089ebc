/*
 * Watches state with kind 0, disabling controls while an action runs.
 */
package app.callbacks2

class StateCollectingBlock(private val viewModel: StateHolder) {
    suspend fun run() {
        viewModel.stateFlow.collect(EventCollector(viewModel, 0))
    }
}
