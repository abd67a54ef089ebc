/*
 * Turns a suspending block's outcome into either Success or Failure.
 */
package app.result

import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

internal suspend fun <T> safeCall(block: suspend () -> T): Result = coroutineScope {
    try {
        Success(block())
    } catch (e: Throwable) {
        // Only HttpException supplies a code, taken from code(); every other error gets null.
        if (e is HttpException) Failure(e, e.code()) else Failure(e, null)
    }
}
