package com.calvavex.clients.repository.base

/**
 * The outcome of a call: [Success] with its value, or [Failure] with the exception and, for an
 * HTTP error, its status code. [Error] is a failure under the name some callers use.
 */
sealed class ResultWrapper<out T> {

    data class Success<out T>(val value: T) : ResultWrapper<T>()

    open class Failure(val exception: Throwable, val code: Int?) : ResultWrapper<Nothing>()

    class Error(exception: Throwable, code: Int?) : Failure(exception, code)
}
