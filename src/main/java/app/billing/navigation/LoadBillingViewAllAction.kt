package app.billing.navigation

import com.calvavex.clients.module.billing.viewall.viewmodel.BillingViewAllViewModel

class LoadBillingViewAllAction(private val viewModel: BillingViewAllViewModel) {
    suspend operator fun invoke() {
        // With null screenData nothing loads; otherwise the balance and every tab's rows are replaced.
        viewModel.screenData?.let { data ->
            viewModel.setScreenDataValue(
                viewModel.loader.loadScreenData()
            )
        }
    }
}
