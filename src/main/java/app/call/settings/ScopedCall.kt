package app.call.settings

import app.result.Failure
import app.result.Result
import app.result.Success
import com.calvavex.clients.repository.base.ResultWrapper
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Runs the portal call [block] on [context]; its answer becomes a [Success], its failure (or a
 * thrown exception) a [Failure].
 */
internal suspend fun invokeWithScope(context: CoroutineContext, block: suspend () -> ResultWrapper<*>): Result =
    withContext(context) {
        try {
            when (val result = block()) {
                is ResultWrapper.Success -> Success(result.value)
                is ResultWrapper.Failure -> Failure(result.exception, result.code)
            }
        } catch (e: Exception) {
            Failure(e, null)
        }
    }
