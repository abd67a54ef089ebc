/*
 * Wraps each ApiManager call in a retry loop that calls a lazily built CalvaVexApi and, when a
 * call fails with a BadRequestException, refreshes the session for that exception's access token
 * before trying again. The shared state is inFlightRefreshes: retryOnNetworkError claims a token's
 * flag by compare-and-set, runGuarded holds it true while saveNewSession runs, and any other
 * caller that lost the claim polls the flag in waitUntilNotRefreshing. refreshCfaToken instead
 * goes through retryCalls, which logs out on an UnauthorizedException rather than refreshing.
 */
package app.auth2

import app.auth.fields.AuthRecordRepository2
import app.billing7.DocumentType
import app.messaging4.TextSelectionUtils
import app.service.ServiceListener
import com.google.gson.Gson
import com.calvavex.clients.network.interceptors.NoContentException
import com.calvavex.clients.network.interceptors.ServerException
import com.calvavex.clients.network.interceptors.UnauthorizedException
import com.calvavex.clients.network.resources.CfaTokenResource
import com.squareup.moshi.Moshi
import kotlinx.coroutines.delay
import network.BadRequestException
import network.CalvaVexApi
import network3.TokenApi
import session.LockStateHolder
import util.orFalse
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal class AuthTokenRefresher(
    private val urlProvider: ServiceListener,
    private val authRecordRepository: AuthRecordRepository2,
    private val tokenResolver: TokenApi,
    private val logOutUseCase: LockStateHolder,
    private val moshi: Moshi,
    private val gson: Gson,
) : ApiManager {
    // Per access token: whether a session refresh for it is currently running.
    private val inFlightRefreshes = ConcurrentHashMap<String, AtomicBoolean>()
    private val lazyService0 = TextSelectionUtils.createUnsafeLazy { RetryableCalvaVexApiImpl(provideAuthInterceptor(), authRecordRepository, moshi, logOutUseCase, urlProvider.getDefaultServer(), gson) }
    private val lazyService1 = TextSelectionUtils.createUnsafeLazy { CalvaVexApiImpl(provideNonAuthInterceptor(), authRecordRepository, moshi, logOutUseCase, urlProvider.getDefaultServer(), gson) }
    private val lazyService2 = TextSelectionUtils.createUnsafeLazy { CalvaVexApiImpl(provideRemoteLastKnownIdInterceptor(), authRecordRepository, moshi, logOutUseCase, urlProvider.getDefaultServer(), gson) }
    private val tokenApiLazy = TextSelectionUtils.createUnsafeLazy { CalvaVexApiImpl(provideTokenInterceptor(), authRecordRepository, moshi, logOutUseCase, urlProvider.getDefaultServer(), gson) }
    /**
     * Every call reads the lazy, so the client is built on first use with the token interceptor
     * and the server urlProvider gives at that moment.
     */
    private val tokenApi: CalvaVexApi get() = tokenApiLazy.value
    override suspend fun requestWithInternet(page: Int, perPage: Int) = retryOnNetworkError { tokenApi.requestWithInternet(page, perPage) }
    override suspend fun requestPageWithInternet(page: Int, perPage: Int) = retryOnNetworkError { tokenApi.requestPageWithInternet(page, perPage) }
    override suspend fun sendAuthorized(documentType: DocumentType?, url: String?, id: Int) = retryOnNetworkError { tokenApi.requestSource(documentType, url, id) }
    override suspend fun fetchProfile() = retryOnNetworkError { tokenApi.requestProfile() }
    override suspend fun requestToken(module: String?) = retryOnNetworkError { tokenApi.requestToken(module) }
    override suspend fun refreshDetails() = retryOnNetworkError { tokenApi.refreshDetails() }
    override suspend fun updateApiAvailability(userId: String?, accountId: String?) = retryOnNetworkError { tokenApi.requestAccount(userId, accountId) }
    override suspend fun sendSilentTagged(agentId: String?, machineToken: String?, sessionId: String?, dateStr: String?, hmac: String?, systemSerial: String?) = retryOnNetworkError { tokenApi.requestSilentTagged(agentId, machineToken, sessionId, dateStr, hmac, systemSerial) }
    override suspend fun requestServerInfo() = retryOnNetworkError { tokenApi.requestServerInfo() }
    /**
     * Three attempts here; an unauthorized response logs the user out but the remaining attempts
     * still run.
     */
    override suspend fun refreshCfaToken(cfaRequestBody: CfaTokenResource?) =
        retryCalls(3) { tokenApi.refreshCfaToken(cfaRequestBody) }

    // Retries on IOException; on a BadRequestException the session is refreshed first,
    // or, if a refresh for that token is already running, waits for it to finish.
    private suspend fun <T> retryOnNetworkError(
        maxAttempts: Int = 3,
        logOutOnUnauthorized: Boolean = true,
        maxWaitTimeIfRefreshing: Long = 10000,
        waitTimeInterval: Long = 300,
        block: suspend () -> T,
    ): T {
        // With the default of 3, two attempts are guarded and the third, at the end, is not, so
        // its exception reaches the caller; with maxAttempts of 1 only that final call runs. There
        // is no delay between attempts.
        repeat(maxAttempts - 1) { _ ->
            try {
                return block()
            } catch (e: IOException) {
                // Any other IOException is swallowed and the next attempt starts at once.
                when(e){
                    is NoContentException, is ServerException -> throw e
                    is BadRequestException -> {
                        // computeIfAbsent creates an unset flag for a new token, and only one
                        // caller can switch it from false to true. If two coroutines fail with
                        // token A, the first wins and refreshes, and the second waits.
                        val isAlreadyRefreshing = !inFlightRefreshes.computeIfAbsent(e.accessToken) { AtomicBoolean(false) }.compareAndSet(false, true)
                        if (!isAlreadyRefreshing) {
                            // runGuarded lets its last failure through, so a refresh that fails
                            // three times ends this retry loop with that exception.
                            runGuarded(maxAttempts = 3, accessToken = e.accessToken, logOutOnUnauthorized = logOutOnUnauthorized) { tokenResolver.saveNewSession(e.accessToken) }
                        } else {
                            // After the wait the block is retried whether the refresh finished or
                            // the time limit ran out.
                            waitUntilNotRefreshing(maxWaitTimeIfRefreshing, waitTimeInterval, e.accessToken)
                        }
                    }
                    else -> { }
                }
            }
        }
        return block()
    }

    private suspend fun <T> retryCalls(maxAttempts: Int, block: suspend () -> T): T {
        repeat(maxAttempts - 1) { _ ->
            try {
                return block()
            } catch (e: IOException) {
                // The user is logged out, but the loop goes on to the next attempt.
                if (e is UnauthorizedException) {
                    logOutUseCase.logOut(true)
                } else if (e is ServerException) {
                    throw e
                }
            }
        }
        return block()
    }

    // Marks the token as refreshing while each guarded attempt runs.
    private suspend fun <T> runGuarded(
        maxAttempts: Int,
        accessToken: String,
        logOutOnUnauthorized: Boolean,
        block: suspend () -> T
    ): T {
        // The flag drops to false after each failed attempt, so a waiting caller can stop waiting
        // between two refresh attempts.
        repeat(maxAttempts - 1) { _ ->
            setRefreshing(accessToken, true)
            try {
                return block()
            } catch (e: IOException) {
                // With logOutOnUnauthorized false, an unauthorized response is retried like any
                // other IOException.
                if (e is UnauthorizedException && logOutOnUnauthorized) {
                    logOutUseCase.logOut(true)
                }
            } finally {
                setRefreshing(accessToken, false)
            }
        }
        // This last attempt has no catch, so its exception reaches the caller.
        setRefreshing(accessToken, true)
        try {
            return block()
        } finally {
            setRefreshing(accessToken, false)
        }
    }

    private fun setRefreshing(accessToken: String, value: Boolean) {
        // getOrPut adds the flag if the token has none, so this also works for a token that was
        // never claimed.
        inFlightRefreshes.getOrPut(accessToken) { AtomicBoolean(value) }.set(value)
    }
    private suspend fun waitUntilNotRefreshing(
        maxWaitTimeMs: Long,
        pollIntervalMs: Long,
        accessToken: String
    ) {
        var waited = 0L
        // With the defaults of 10000 and 300, waited grows before each delay and the loop stops at
        // 10200, after 34 delays.
        while (inFlightRefreshes[accessToken]?.get().orFalse() && waited < maxWaitTimeMs) {
            waited += pollIntervalMs
            delay(pollIntervalMs)
        }
    }
}
