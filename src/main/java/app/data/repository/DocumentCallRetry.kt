package app.data.repository

import app.auth2.ApiManager

/**
 * Runs one of the document calls [onRequest] with the API manager's retries, giving its answer or
 * throwing its failure; the session's token is used as it stands unless [requiresToken].
 */
internal suspend fun <T> ApiManager.retryWithDefaults(requiresToken: Boolean, onRequest: suspend () -> T): T =
    when (val result = retryWithDefaults(forceToken = requiresToken, block = onRequest)) {
        is com.calvavex.clients.repository.base.ResultWrapper.Success -> result.value
        is com.calvavex.clients.repository.base.ResultWrapper.Failure -> throw result.exception
    }
