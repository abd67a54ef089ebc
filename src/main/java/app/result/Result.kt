package app.result

/**
 * The outcome of a call: [Success] with its value, or [Failure] with the exception.
 */
sealed class Result
