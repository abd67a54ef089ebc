/*
 * Copies every connectivity value from the network observer's flow into the view model's
 * isNetworkConnected, suspending for as long as the flow is collected.
 */
package app.welsaro

import kotlinx.coroutines.flow.collectLatest

class PreviewStateCollector(
    private val viewModel: PreviewViewModel
) {
    suspend fun run() {
        viewModel.networkObserver.connectivityFlow.collectLatest { isConnected ->
            viewModel.setState(
                viewModel.state.copy(
                    isNetworkConnected = isConnected
                )
            )
        }
    }
}
