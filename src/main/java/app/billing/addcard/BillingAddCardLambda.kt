/*
 * One callback class serves two call sites. Each branch casts its argument, so the caller must
 * pass a ModuleBuilder for kind 0 and a Boolean for any other kind, or get a ClassCastException.
 */
package app.billing.addcard

import androidx.lifecycle.W
import app.core2.IndexedProviderFactory
import app.di.ModuleBuilder
import modelloader.ModelLoader
import app.ui.model.CardState
import app.di.kodein.KodeinModuleSpec
import com.calvavex.clients.module.billing.payment.screens.card.add.BillingPaymentAddCardFragment
import com.calvavex.clients.module.billing.payment.screens.card.add.viewmodel.BillingPaymentAddCardViewModel

// Kind 0 sets up the fragment's modules, any other kind toggles the card state flag.
class BillingAddCardLambda(
    private val fragment: BillingPaymentAddCardFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (kind) {
            0 -> {
                val builder = state as ModuleBuilder
                builder.importModule(ModelLoader.createModule(fragment.T()), false)
                builder.importModule(KodeinModuleSpec("BillingAddCardModule", false, IndexedProviderFactory(22), 6), false)
            }
            else -> {
                state as Boolean
                val obj: W = (fragment.viewModelDelegate.value as BillingPaymentAddCardViewModel).cardState
                // When there is no current card state, the toggle does nothing.
                val value = obj.d() as CardState?
                if (value != null) {
                    val state2 = value.isChecked
                    // Replaces the state with a new CardState that keeps the same details and
                    // flips isChecked: true becomes false and false becomes true.
                    obj.j(CardState(value.details, !state2))
                }
            }
        }
    }
}
