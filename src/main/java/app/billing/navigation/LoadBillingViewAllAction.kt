package app.billing.navigation

import com.calvavex.clients.module.billing.viewall.viewmodel.BillingViewAllViewModel

class LoadBillingViewAllAction(private val viewModel: BillingViewAllViewModel) {
    suspend operator fun invoke() {
        // With null screenData nothing loads; otherwise only invoiceData.balanceData is replaced.
        viewModel.screenData?.let { data ->
            viewModel.setScreenDataValue(
                data.copy(invoiceData = data.invoiceData.copy(
                    balanceData = viewModel.loader.loadBalance()))
            )
        }
    }
}
