/*
 * Parcelable PaymentResult case that holds a Throwable and an integer error code.
 */
package app.payment3

import kotlinx.parcelize.Parcelize

@Parcelize
data class Failed(val error: Throwable, val errorCode: Int) : PaymentResult()
