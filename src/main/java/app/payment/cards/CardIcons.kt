package app.payment.cards

import com.stripe.android.model.CardBrand as Kind
import com.stripe.android.model.CardBrand.Companion as Card
import com.calvavex.clients.R

// Matches the kind by name, ignoring spaces and case; falls back to the generic card icon.
fun Card.getCardIconRes(brand: String): Int {
    return Kind.entries.find {
        // Only spaces are removed, so hyphens or other separators still prevent a match.
        it.name.equals(brand.replace(" ", ""), ignoreCase = true)
    }?.icon ?: R.drawable.ic_billing_card
}
