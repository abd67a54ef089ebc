/*
 * Failure outcome with an optional reason, printed as Error(reason=...).
 */
package app.reservation.result

data class ErrorResult(val reason: String?) : ReservationResult {
  override fun toString(): String = "Error(reason=$reason)"
}
