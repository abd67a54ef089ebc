package app.reservation.result

/**
 * What follows a reservation step's result; [EmptyContinuation] is the one that does nothing more.
 */
interface ResultContinuation
