package app.error

/**
 * How a use case's call ended: [SuccessResult] (also named [Ok]) or [ErrorResult].
 */
interface ResultState

/** The document actions' name for [SuccessResult]. */
typealias Ok = SuccessResult
