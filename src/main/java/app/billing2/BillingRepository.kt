/*
 * Runs billing network work for a client and maps each outcome to a ResultWrapper. Every public
 * suspend method runs its call through doJob on the IO dispatcher, then turns Success into a
 * domain value or Unit and rebuilds Failure with the same code. Update, payment and card calls
 * pass failures through errorFactory.createError, while fetch and download calls pass the raw
 * error on. fetchBillingData caches its converted result, and findInvoice reads that cache, so
 * lookups only work after a successful fetch.
 */
package app.billing2

import app.auth2.ApiManager
import app.billing7.CardAttributes
import app.billing7.ClientBillingData
import app.billing7.ClientBillingDocumentData
import app.billing7.DocumentType
import com.calvavex.clients.repository.base.ResultWrapper.Failure
import com.calvavex.clients.repository.base.ResultWrapper as Result
import com.calvavex.clients.repository.base.ResultWrapper.Success
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.network.resources.asClientBillingData
import com.calvavex.clients.network.resources.asClientBillingDocumentData
import com.calvavex.clients.repository.factory.RepositoryFactory
import java.io.InputStream

/**
 * Client and its card requests data repository.
 *
 * @param apiManager the ApiManager instance
 * @param errorFactory the RepositoryFactory instance
 */
class BillingRepository(
    val apiManager: ApiManager,
    private val dispatchers: ICoroutineDispatchers,
    private val errorFactory: RepositoryFactory
) {

    /**
     * Holds the last successfully fetched billing data and is null before then. A failed fetch
     * leaves the previous value in place, and only this class can set it.
     */
    var billingData: ClientBillingData? = null
        private set

    //Updates billing document
    suspend fun updateBillingDocument(
        cardResource: CardAttributes,
        saveForLater: Boolean,
    ): Result<Unit> {
        // The job's response data is discarded, so callers learn only success or a failure built
        // by errorFactory.
        return when (val result = doJob(dispatchers.io()) {
            UpdateAutoPayJob(this, cardResource, saveForLater)()
        }) {
            is Success -> Success(Unit)
            is Failure -> Failure(errorFactory.createError(result.error), result.code)
        }
    }

    //Fetches document invoice list
    suspend fun getBillingDocuments(
        type: DocumentType,
        sessionId: String,
        pageNumber: Int
    ): Result<List<ClientBillingDocumentData>> {
        // Each item is converted with asClientBillingDocumentData, so the list keeps the
        // response's order and size.
        return when (val result = doJob(dispatchers.io()) {
            FetchInvoiceListJob(this, type, sessionId, pageNumber)()
        }) {
            is Success -> Success(result.data.map { it1 -> it1.asClientBillingDocumentData() })
            is Failure -> Failure(result.error, result.code)
        }
    }

    //Fetches the billing data
    suspend fun fetchBillingData(sessionId: Int): Result<ClientBillingData> {
        return when (val result = doJob(dispatchers.io()) { FetchBillingOverviewJob(this, sessionId)() }) {
            is Success -> {
                // The converted value is both cached and returned, so findInvoice sees the same
                // objects the caller gets.
                val data = result.data.asClientBillingData()
                billingData = data
                Success(data)
            }
            is Failure -> Failure(result.error, result.code)
        }
    }

    // Looks the invoice up in the last fetched billing data
    fun findInvoice(invoiceId: String): ClientBillingDocumentData? {
        // Searches only unpaidInvoices and returns the first match for duplicate ids. It returns
        // null when no fetch has succeeded, when unpaidInvoices is null, or when no id matches.
        return billingData?.unpaidInvoices?.find { it.id == invoiceId }
    }

    /**
     * Sends the total, the payment method id and the line items through apiManager, not through a
     * job built with this repository.
     */
    suspend fun recordPayment(
        totalAmount: Double,
        paymentMethodId: String,
        items: List<CreateInvoiceItemAttributes>
    ): Result<Unit> {
        return when (val result = doJob(dispatchers.io()) {
            apiManager.submitLineItemsJob(totalAmount, paymentMethodId, items)
        }) {
            is Success -> Success(Unit)
            is Failure -> Failure(errorFactory.createError(result.error), result.code)
        }
    }

    /**
     * Works like recordPayment but sends card data and an autopay flag along with the items.
     */
    suspend fun createPayment(
        totalAmount: Double,
        cardResource: String,
        cardAttributes: CardAttributes,
        saveAsAutoPay: Boolean,
        invoiceItems: List<CreateInvoiceItemAttributes>
    ): Result<Unit> {
        return when (val result = doJob(dispatchers.io()) {
            apiManager.submitPaymentJob(
                totalAmount, cardResource, cardAttributes, saveAsAutoPay, invoiceItems
            )
        }) {
            is Success -> Success(Unit)
            is Failure -> Failure(errorFactory.createError(result.error), result.code)
        }
    }

    //Downloads invoice document
    suspend fun downloadDocument(
        type: DocumentType,
        id: String
    ): Result<InputStream> {
        // On success the response body's byteStream is returned unread, so the caller consumes it.
        return when (val result = doJob(dispatchers.io()) {
            FetchInvoiceJob(this, type, id)()
        }) {
            is Success -> Success(result.data.byteStream())
            is Failure -> Failure(result.error, result.code)
        }
    }

    //Fetches the card
    suspend fun fetchCard(cardId: String): Result<Unit> {
        return when (val result = doJob(dispatchers.io()) {
            FetchCardJob(this, cardId)()
        }) {
            is Success -> Success(Unit)
            is Failure -> Failure(errorFactory.createError(result.error), result.code)
        }
    }
}
