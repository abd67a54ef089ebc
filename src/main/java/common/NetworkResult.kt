package common

import app.resources.ResourceState

/**
 * The outcome of a request to the telehealth server: its [Success.data] or the [Error.error] it
 * came to.
 */
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val error: ResourceState) : NetworkResult<Nothing>()
}
