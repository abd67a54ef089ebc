package app.reservation.result

/**
 * The time is held and the appointment requested.
 */
object ReservationSuccess : ReservationResult
