/*
 * Builds one of four view models from a shared dependency container and a string key. The integer
 * kind given at construction decides which one. ViewModelProvider calls create with the requested
 * class. The factory checks that class against the one type its kind allows, then either builds it
 * or throws, so one instance serves only one screen type.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.DependencyContainer
import com.calvavex.clients.module.billing.payment.screens.pay.card.viewmodel.BillingPaymentPayWithCardViewModel
import com.calvavex.clients.module.billing.payment.screens.pay.invoice.viewmodel.BillingPaymentPayInvoiceViewModel
import com.calvavex.clients.module.dashboard.viewmodel.DashboardFragmentViewModel
import com.calvavex.clients.module.documents.viewall.viewmodel.DocumentsViewAllViewModel

class DashboardViewModelFactory(
    private val key: String,
    private val kodein: DependencyContainer,
    private val kind: Int
) : ViewModelProvider.Factory{
    /**
     * Secondary constructor that takes the container first and only reorders the arguments into
     * the primary one.
     */
    constructor(kodein: DependencyContainer, key: String, kind: Int) : this(key, kodein, kind)

    /**
     * Kind 0 gives the dashboard model, 1 gives the pay-with-card model and 2 gives the
     * pay-invoice model. Every other value, negatives included, gives the documents view-all
     * model. The check passes when modelClass is the target type or a supertype of it. Example:
     * kind 2 asked for DashboardFragmentViewModel::class.java throws IllegalStateException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when(kind){
            0 -> {
                if (modelClass.isAssignableFrom(DashboardFragmentViewModel::class.java)) {
                    // The dashboard and documents models take the container then the key, while
                    // both billing models take the key first.
                    return DashboardFragmentViewModel(this.kodein, this.key) as T
                } else {
                    throw IllegalStateException("DashboardFragmentViewModelFactory can create only DashboardFragmentViewModel")
                }
            }
            1 -> {
                if (modelClass.isAssignableFrom(BillingPaymentPayWithCardViewModel::class.java)) {
                    return BillingPaymentPayWithCardViewModel(this.key, this.kodein) as T
                } else {
                    throw IllegalStateException("BillingPayWithCardViewModelFactory can create only BillingPayWithCardViewModel")
                }
            }
            2 -> {
                if (modelClass.isAssignableFrom(BillingPaymentPayInvoiceViewModel::class.java)) {
                    return BillingPaymentPayInvoiceViewModel(this.key, this.kodein) as T
                } else {
                    throw IllegalStateException("BillingPayInvoiceViewModelFactory can create only BillingPayInvoiceViewModel")
                }
            }
            else -> {
                if (modelClass.isAssignableFrom(DocumentsViewAllViewModel::class.java)) {
                    return DocumentsViewAllViewModel(this.kodein, this.key) as T
                } else {
                    throw IllegalStateException("DocumentsViewAllViewModelFactory can create only DocumentsViewAllViewModel")
                }
            }
        }
    }
}
