/*
 * Returns values on demand from a BillingPaymentCardDetailsFragment, for callers that take a
 * function with no arguments.
 */
package billing.card

import com.calvavex.clients.module.billing.payment.screens.card.details.BillingPaymentCardDetailsFragment

// Supplies the fragment's arguments for case 0, otherwise the fragment itself.
class FragmentArgumentsProvider(
    val fragment: BillingPaymentCardDetailsFragment,
    val caseIndex: Int,
) : () -> Any {
        /**
         * Reads the arguments at call time, so a call made before they are set throws
         * IllegalStateException through error(). Any caseIndex other than 0 returns the fragment.
         */
        override fun invoke(): Any {
            return when (caseIndex) {
                0 -> fragment.arguments
                    ?: error("Fragment $fragment has null arguments")
                else -> fragment
            }
        }
    }
