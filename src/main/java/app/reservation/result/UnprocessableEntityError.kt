/*
 * Outcome used when the save fails with status 422. It carries that exception's message.
 */
package app.reservation.result

data class UnprocessableEntityError(val reason: String?) : ReservationResult
