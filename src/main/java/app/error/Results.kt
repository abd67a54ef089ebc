package app.error

/**
 * The outcome of a billing action: done, or [ErrorResult] with its reason.
 */
typealias ResultState = app.data.repository.ResultState

/**
 * A card was saved.
 */
object SuccessResult : ResultState

/**
 * A payment went through.
 */
object NoError : ResultState
