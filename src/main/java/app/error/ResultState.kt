package app.error

/**
 * How a call ended: [SuccessResult] (also named [Ok]), [NoError] or [ErrorResult]; one type with
 * the repositories' outcome.
 */
typealias ResultState = app.data.repository.ResultState

/** The document actions' name for [SuccessResult]. */
typealias Ok = SuccessResult
