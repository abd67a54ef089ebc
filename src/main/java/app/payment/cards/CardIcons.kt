package app.payment.cards

import app.parcel.Card
import app.parcel.Kind
import com.calvavex.clients.R

// Matches the kind by name, ignoring spaces and case; falls back to the generic card icon.
fun Card.getCardIconRes(brand: String): Int {
    return Kind.entries.find {
        // Only spaces are removed, so hyphens or other separators still prevent a match.
        it.name.equals(brand.replace(" ", ""), ignoreCase = true)
    }?.resId ?: R.drawable.ic_billing_card
}
