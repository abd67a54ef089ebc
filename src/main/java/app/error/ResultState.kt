package app.error

/**
 * The outcome of a document action: [Ok], or ErrorResult with its reason.
 */
interface ResultState

object Ok : ResultState
