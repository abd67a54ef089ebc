/*
 * Runs on each change of a billing tab's refresh load state. While a refresh is loading, it clears
 * the cached items of the matching view-model state, then writes a loading flag into that tab's
 * part of the view model's data. It reaches the view model through the listener's host, which must
 * be a BillingViewAllFragment or the cast throws. Only the invoice tab then starts a further load
 * in the view model's scope.
 */
package app.billing.viewall

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.actions.BillingActionListener
import app.billing.BillingDocumentTabData
import app.billing7.DocumentType
import com.calvavex.clients.module.billing.viewall.ui.BillingViewAllFragment
import com.calvavex.clients.module.billing.viewall.viewmodel.BillingViewAllViewModel
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class BillingActionHandler(
    private val pagingItems: LazyPagingItems<*>,
    private val actionListener: BillingActionListener,
    private val tabData: BillingDocumentTabData,
    private val pullToRefreshState: PullToRefreshState
) {

    suspend operator fun invoke() {
        val isRefresh = pagingItems.loadState.refresh == LoadState.Loading
        val activeTab = tabData
        val isActive = pullToRefreshState.isAnimating

        val viewModel : BillingViewAllViewModel = (actionListener.host as BillingViewAllFragment).viewModel
        val type = activeTab.type

        // The items are cleared before the flag is written, so a refresh starts from an empty
        // list. The clearing happens even when data is null.
        if (isRefresh) {
            when (type) {
                DocumentType.Invoice -> viewModel.invoiceState.items.clear()
                DocumentType.Statement -> viewModel.statementState.items.clear()
                DocumentType.Superbill -> viewModel.insuranceState.items.clear()
            }
        }

        // This is true only while the refresh is loading and the pull indicator is animating. For
        // example, refresh Loading with no animation gives false.
        val isLoading = isRefresh && isActive

        when (type) {
            DocumentType.Invoice -> {
                val currentData = viewModel.data
                // With null data nothing is written, so the tab keeps its previous flag; the other
                // two branches behave the same way.
                if (currentData != null) {
                    viewModel.data = currentData.copy(
                        invoiceData = currentData.invoiceData.copy(isLoading = isLoading)
                    )
                }
            }
            DocumentType.Statement -> {
                val currentData = viewModel.data
                if (currentData != null) {
                    viewModel.data = currentData.copy(
                        statementData = currentData.statementData.copy(isLoading = isLoading)
                    )
                }
            }
            DocumentType.Superbill -> {
                val currentData = viewModel.data
                if (currentData != null) {
                    viewModel.data = currentData.copy(
                        insuranceData = currentData.insuranceData.copy(isLoading = isLoading)
                    )
                }
            }
        }

        if (type == DocumentType.Invoice) {
            // Launched in the view model's scope, so invoke returns without waiting and the load
            // is not tied to the calling effect's coroutine.
            viewModel.viewModelScope.launch {
                loadBillingViewAllAction(viewModel = viewModel)
            }
        }
    }
}
