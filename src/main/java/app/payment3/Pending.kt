/*
 * Parcelable singleton PaymentResult case that carries no data.
 */
package app.payment3

import kotlinx.parcelize.Parcelize

@Parcelize
object Pending : PaymentResult()
