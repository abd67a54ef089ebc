/*
 * Supplies, as a zero-argument function, either the fragment's arguments (kind 0, throwing when
 * null) or the fragment itself for any other kind.
 */
package app.payment.ui

import com.calvavex.clients.module.billing.document.ui.BillingDocumentFragment

class FragmentArgumentsProvider(
    val fragment: BillingDocumentFragment,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> { fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments") }
        else -> { fragment }
    }
}
