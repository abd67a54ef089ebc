/*
 * Parcelable billing-address settings: whether an address is required, its format, and whether a
 * phone number is required.
 */
package app.payment3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class BillingAddressConfig(
    val isRequired: Boolean,
    val format: BillingAddressFormat,
    val isPhoneNumberRequired: Boolean
) : Parcelable
