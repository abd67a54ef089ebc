package com.calvavex.clients.module.billing.payment.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.calvavex.clients.R
import com.stripe.android.model.CardBrand

/**
 * A card brand's logo (Stripe's brand icons), or the plain card icon for a brand it doesn't know.
 */
class BillingPaymentCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * [brand] is a brand's name or code, as the portal stores it ("Visa", "visa", "American Express").
     */
    fun setBrand(brand: String?) {
        val key = brand.orEmpty().replace(" ", "")
        val cardBrand = CardBrand.entries.firstOrNull {
            it != CardBrand.Unknown && (it.displayName.replace(" ", "").equals(key, true) || it.code.equals(key, true))
        }
        val icon = cardBrand?.icon ?: 0
        setImageResource(if (icon != 0) icon else R.drawable.ic_billing_card)
    }
}
