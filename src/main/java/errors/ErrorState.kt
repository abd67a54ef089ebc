package errors

import app.error.ResultState

/**
 * A call that failed, with what the server said about it ([message]).
 */
data class ErrorState(val message: String?) : ResultState
