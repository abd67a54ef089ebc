package com.calvavex.clients.repository.base

/**
 * The outcome of a call: [Success] with its value, or [Failure] with the exception and, for an
 * HTTP error, its status code. [Error] is a failure under the name some callers use.
 */
sealed class ResultWrapper<out T> {

    data class Success<out T>(val value: T) : ResultWrapper<T>()

    open class Failure(val exception: Throwable, val code: Int?) : ResultWrapper<Nothing>()

    class Error(exception: Throwable, code: Int?) : Failure(exception, code)

    /**
     * Runs [action] with the value of a Success and returns this result as it is.
     */
    inline fun onSuccess(action: (T) -> Unit): ResultWrapper<T> {
        if (this is Success) action(value)
        return this
    }

    /**
     * The result of [next] on the value of a Success; a Failure comes back unchanged.
     */
    inline fun <R> flatMap(next: (T) -> ResultWrapper<R>): ResultWrapper<R> = when (this) {
        is Success -> next(value)
        is Failure -> this
    }
}
