package app.callbacks2

import androidx.lifecycle.asFlow

class PaymentResultCollector(private val viewModel: StateHolder) {
    suspend fun run() {
        // Results are handed back through the saved state of the current back stack entry
        val handle = viewModel.controls.navController?.currentBackStackEntry?.savedStateHandle
        // Without a nav controller or back stack entry, nothing is collected and run returns at
        // once.
        if (handle != null) {
            handle.getLiveData<PaymentDetailsResult>("PaymentDetailsResult").asFlow().collect(EventCollector(viewModel, 3))
        }
    }
}
