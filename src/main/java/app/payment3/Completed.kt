/*
 * Parcelable PaymentResult case that carries a PaymentMethod.
 */
package app.payment3

import app.parcel.PaymentMethod
import kotlinx.parcelize.Parcelize

@Parcelize
data class Completed(val paymentMethod: PaymentMethod) : PaymentResult()
