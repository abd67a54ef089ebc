package com.calvavex.clients.module.billing.payment.screens.card.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The saved card the details screen opens.
 */
@Parcelize
data class BillingPaymentCardDetailsArgs(@JvmField val card: SavedCard) : Parcelable

/**
 * A saved card: its id, last digits, brand, expiry ("MM / YY") and whether it is the default card.
 */
@Parcelize
data class SavedCard(
    val id: String,
    val last4: String,
    val brand: String,
    val expiry: String,
    val isDefault: Boolean
) : Parcelable
