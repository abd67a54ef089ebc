package app.error

/**
 * A payment went through.
 */
object NoError : ResultState
