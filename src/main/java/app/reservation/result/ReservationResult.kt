/*
 * Sealed outcome type for a reservation attempt, which callers can match exhaustively.
 */
package app.reservation.result

sealed interface ReservationResult
