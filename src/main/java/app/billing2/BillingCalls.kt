package app.billing2

import app.auth2.ApiManager
import app.auth2.FetchCapitalized
import app.auth2.FetchClientCard
import app.auth2.FetchDocumentsQuery
import app.auth2.UpdateClientCard
import com.calvavex.clients.network.resources.ClientsRes
import com.calvavex.clients.network.resources.billing.PaidInvoice
import com.calvavex.clients.repository.base.ResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * The part of an invoice a payment pays, as the repository names it.
 */
typealias CreateInvoiceItemAttributes = PaidInvoice

/**
 * Runs a portal call on [dispatcher].
 */
suspend fun <T> doJob(dispatcher: CoroutineDispatcher, block: suspend () -> ResultWrapper<T>): ResultWrapper<T> =
    withContext(dispatcher) { block() }

val <T> ResultWrapper.Success<T>.data: T get() = value

val ResultWrapper.Failure.error: Throwable get() = exception

/**
 * A billing job's outcome: the portal's answer or the failure of its call.
 */
typealias ResultOf<T> = ResultWrapper<T>

/**
 * The client with its billing overview, unpaid invoices and cards included.
 */
typealias BillingOverview = ClientsRes

/**
 * The portal's answer to a card request (saving a card or making one the default).
 */
typealias ApiClientCreditCard = ResponseBody

/**
 * The billing jobs' portal requests run with the signed-in session and the shared retries.
 */
suspend fun ApiManager.retryWithDefaults(block: FetchDocumentsQuery): ResultOf<BillingOverview> =
    retryWithDefaults { checkNotNull(block()) }

suspend fun ApiManager.retryWithDefaults(block: FetchClientCard): ResultOf<ApiClientCreditCard> =
    retryWithDefaults { block() }

suspend fun ApiManager.retryWithDefaults(block: UpdateClientCard): ResultOf<ApiClientCreditCard> =
    retryWithDefaults { block() }

suspend fun ApiManager.retryWithDefaults(block: FetchCapitalized): ResultOf<ResponseBody> =
    retryWithDefaults { block() }
