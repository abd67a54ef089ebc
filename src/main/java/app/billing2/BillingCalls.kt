package app.billing2

import com.calvavex.clients.network.resources.billing.PaidInvoice
import com.calvavex.clients.repository.base.ResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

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
