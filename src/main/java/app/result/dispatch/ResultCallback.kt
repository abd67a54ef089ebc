package app.result.dispatch

/**
 * Marks a holder that an activity result is routed to (see [ResultDispatcher]); it adds no members.
 */
interface ResultCallback
