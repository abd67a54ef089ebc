/*
 * Feeds each event flow value into the state's sheet through kind 2.
 */
package app.callbacks2

class SecondFlowBlock(private val viewModel: StateHolder) {
    suspend fun run() {
        viewModel.eventHolder.eventFlow.collect(EventCollector(viewModel, 2))
    }
}
