package app.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Runs [block] on this dispatcher and returns its result.
 */
suspend fun <T> CoroutineDispatcher.invokeWithScope(block: suspend () -> T): T = withContext(this) { block() }
