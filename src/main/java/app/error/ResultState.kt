package app.error

/**
 * How a use case's call ended: [SuccessResult] or [ErrorResult].
 */
interface ResultState

object Ok : ResultState
