package errors

import app.error.ResultState

/**
 * A call that went through.
 */
object NoError : ResultState
