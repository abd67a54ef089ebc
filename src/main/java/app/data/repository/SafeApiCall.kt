package app.data.repository

import app.result.Failure
import app.result.Result
import app.result.Success
import com.calvavex.clients.repository.base.ResultWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Runs [block] on [dispatcher] and gives its outcome as a Result; a block that answers with a
 * ResultWrapper (the API manager's retries) gives that wrapper's value or failure. Only an HTTP
 * error carries a status code.
 */
suspend fun <T> safeApiCall(dispatcher: CoroutineDispatcher, block: suspend () -> T): Result = try {
    when (val value = withContext(dispatcher) { block() }) {
        is ResultWrapper.Success<*> -> Success(value.value)
        is ResultWrapper.Failure -> Failure(value.exception, value.code)
        else -> Success(value)
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    Failure(e, (e as? HttpException)?.code())
}
