/*
 * Makes the portal's REST calls through Retrofit and OkHttp. getApi builds the Retrofit client for
 * the server the settings name and caches it with that URL, so each call gets a client for the
 * current server. Most reads go through retryCalls, which repeats a block after an IOException.
 * wrap turns a call's outcome into a ResultWrapper, and safeCall turns it into a Result. Card and
 * payment writes make a single attempt. renewAccessToken refreshes the stored access token before
 * a call when the caller passes forceToken.
 */
package app.auth2

import app.auth.fields.AuthRecordRepository2
import app.billing2.CreateInvoiceItemAttributes
import app.billing7.CardAttributes
import app.billing7.DocumentType
import app.result.Result
import com.calvavex.clients.network.resources.ClientsRes
import com.calvavex.clients.network.resources.billing.BillingItemResource
import com.calvavex.clients.network.resources.billing.ClientCardResource
import com.calvavex.clients.network.resources.billing.PaymentResource
import moe.banana.jsonapi2.ArrayDocument
import okhttp3.ResponseBody
import app.result.safeCall
import com.calvavex.clients.network.interceptors.AuthInterceptor
import com.calvavex.clients.network.interceptors.NoConnectivityException
import com.calvavex.clients.network.interceptors.ResponseInterceptor
import com.calvavex.clients.network.resources.AppointmentResource
import com.calvavex.clients.network.resources.CfaTokenResource
import com.calvavex.clients.network.resources.OfficeResource
import com.calvavex.clients.network.resources.NotificationSettingsResource
import com.calvavex.clients.network.resources.announcements.AnnouncementsResource
import com.calvavex.clients.network.resources.documents.DocumentUploadResource
import com.calvavex.clients.repository.base.ResultWrapper
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import config.UrlProvider
import io.realm.kotlin.UpdatePolicy
import moe.banana.jsonapi2.JsonApiConverterFactory
import network.ClientPortalApi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * The [ApiManager] on the portal's REST API, at the endpoint the settings hold when a call starts.
 */
class PortalApiManager(
    private val urlProvider: UrlProvider,
    private val authRecordRepository: AuthRecordRepository2,
    private val moshi: Moshi,
    private val gson: Gson
) : ApiManager {

    /**
     * The last client built, paired with the base URL it was built for; null until the first
     * getApi call.
     */
    private var api: Pair<String, ClientPortalApi>? = null

    /**
     * Built again whenever the endpoint changed since the last call.
     */
    @Synchronized
    override fun getApi(): ClientPortalApi {
        // Read on every call, so a server change in the settings takes effect on the next request.
        val baseUrl = urlProvider.getDefaultServer()
        // A cache hit needs an exact URL match. Only one client is kept, so switching from server
        // A to B and back to A builds a client three times.
        api?.let { (url, built) -> if (url == baseUrl) return built }
        // OkHttp runs application interceptors in the order they are added, so reachServer wraps
        // every later interceptor and the network exchange. Both timeouts are one minute.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(::reachServer)
            .addInterceptor(ResponseInterceptor(4))
            .addInterceptor(AuthInterceptor(authRecordRepository, urlProvider))
            .addInterceptor(ResponseInterceptor(3))
            .addInterceptor(ResponseInterceptor(0))
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()
        // Retrofit tries converter factories in the order they are added. The JSON:API factory
        // gets the first chance at each type, and Gson handles the types it declines.
        val built = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(JsonApiConverterFactory.create(moshi))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ClientPortalApi::class.java)
        // Replaces the cached pair. Because getApi is synchronized, concurrent callers cannot both
        // build a client for the same URL.
        api = baseUrl to built
        return built
    }

    /**
     * Makes maxAttempts attempts in total. Only IOException is swallowed, and only on the first
     * maxAttempts - 1 tries. With 3, two failed tries are ignored and the third try's exception
     * reaches the caller. With 1 or less, the block runs once. Any other exception, such as
     * Retrofit's HttpException, ends the loop at once.
     */
    override suspend fun <T> retryCalls(maxAttempts: Int, block: suspend ApiManager.() -> T): T {
        repeat(maxAttempts - 1) {
            try {
                return block()
            } catch (e: IOException) {
                // The next attempt runs at once.
            }
        }
        // The final attempt runs outside the try, so its failure propagates.
        return block()
    }

    /**
     * Reports Success whenever the request returns. Anything the request throws leaves this method
     * unwrapped.
     */
    override suspend fun requestSignInLinks(email: String): ResultWrapper<Unit> {
        RequestSignInLinks(this, email)()
        return ResultWrapper.Success(Unit)
    }

    override suspend fun refreshCfaToken(cfaToken: CfaTokenResource): ResultWrapper<List<CfaTokenResource>> =
        wrap { FetchCfaTokenDocument(this, cfaToken)().toList() }

    /**
     * The token renewal runs inside wrap, once, before the retries. If it fails with an HTTP or
     * I/O error, that error becomes the Failure and block never runs.
     */
    override suspend fun <T> retryWithDefaults(forceToken: Boolean, block: suspend () -> T): ResultWrapper<T> = wrap {
        if (forceToken) renewAccessToken()
        retryCalls(3) { block() }
    }

    /**
     * Neither this read nor the mark-as-read call below is retried.
     */
    override suspend fun getAnnouncements(page: Int, pageSize: Int): ResultWrapper<List<AnnouncementsResource>> =
        wrap { getApi().getAnnouncements(page, pageSize).asArrayDocument<AnnouncementsResource>().toList() }

    override suspend fun refreshAnnouncements(): ResultWrapper<Unit> = wrap { getApi().markAnnouncementsRead() }

    /**
     * Not retried. The cast fails if the call returns anything other than a
     * NotificationSettingsResource.
     */
    override suspend fun updateNotificationSettings(
        userId: String,
        token: String,
        settings: NotificationSettingsResource.NotificationSettings
    ): ResultWrapper<NotificationSettingsResource> =
        wrap { UpdateNotificationSettings(this, userId, token, settings)() as NotificationSettingsResource }

    override suspend fun refreshEnvironment(id: String, isGroup: Boolean): Result = safeCall {
        // What the fetch returns is closed at once and never read, so the outcome only shows
        // whether the call succeeded.
        retryCalls(3) { FetchPatientRecord(isGroup, this, id)() }.close()
    }

    override suspend fun suspendAppointment(page: Int, size: Int): Result = safeCall {
        retryCalls(3) { FetchDocumentPageAlt(this, page, size)().toList() }
    }

    /**
     * The appointment is built by a suspend supplier that is called inside each attempt, so every
     * retry sends a newly built resource.
     */
    override suspend fun createAppointment(forceToken: Boolean, appointment: suspend () -> AppointmentResource): Result =
        safeCall {
            if (forceToken) renewAccessToken()
            retryCalls(3) { getApi().createAppointment(appointment()).close() }
        }

    override suspend fun getClinicians(): Result = safeCall {
        retryCalls(3) { FetchAllDocuments(this)().toList() }
    }

    override suspend fun getCptCodes(clinicianId: String): Result = safeCall {
        retryCalls(3) { FetchDocumentCollection(this, clinicianId)().toList() }
    }

    /**
     * Unlike its neighbours, this call reports through ResultWrapper, not Result.
     */
    override suspend fun getOffices(clinicianId: String, cptCodeId: String): ResultWrapper<List<OfficeResource>> =
        wrap { retryCalls(3) { getApi().getOffices(clinicianId, cptCodeId).asArrayDocument<OfficeResource>().toList() } }

    override suspend fun slots(clinicianId: String, cptCodeId: String, officeId: String, startDate: String,
        endDate: String, timeZone: String): Result = safeCall {
        // The fetch's result is cast to a list and copied.
        retryCalls(3) {
            (FetchDocumentDetails(this, clinicianId, cptCodeId, officeId, startDate, endDate, timeZone)() as List<*>).toList()
        }
    }

    /**
     * Has no wrap and no retry, so any failure propagates to the caller.
     */
    override suspend fun fetchConfig(): List<DocumentUploadResource> =
        getApi().getDocuments().asArrayDocument<DocumentUploadResource>().toList()
    /**
     * The include parameter asks for the billing overview, the unpaid invoices and the cards in
     * the same response.
     */
    override suspend fun fetchBillingOverviewJob(clientId: Int): ResultWrapper<ClientsRes> = wrap {
        retryCalls(3) { getApi().getClient(clientId, mapOf("include" to "clientBillingOverview,unpaidInvoices,cards")) }
    }

    override suspend fun fetchInvoiceListJob(type: DocumentType, cursor: String, pageSize: Int): ResultWrapper<List<BillingItemResource>> =
        wrap { retryCalls(3) { FetchDocumentsBySource(this, type, cursor, pageSize)().toList() } }

    override suspend fun fetchInvoiceJob(type: DocumentType, id: String): ResultWrapper<ResponseBody> = wrap {
        // The path segment is the document type's value with its first character upper-cased, so
        // "invoice" is sent as "Invoice".
        retryCalls(3) { getApi().downloadBillingItemPdf(type.value.replaceFirstChar { it.uppercase() }, id) }
    }

    /**
     * A single attempt. Expiry month and year and the default flag are sent as strings, and a
     * missing last4 is sent as an empty string.
     */
    override suspend fun updateAutoPayJob(card: CardAttributes, isDefault: Boolean): ResultWrapper<ResponseBody> = wrap {
        getApi().createCard(ClientCardResource.new(card.customCardToken, card.customStripeCardId, card.name,
            card.expMonth.toString(), card.expYear.toString(), card.last4.orEmpty(), card.brand, isDefault.toString()))
    }

    override suspend fun fetchCardJob(cardId: String): ResultWrapper<ResponseBody> =
        wrap { getApi().updateCard(cardId, ClientCardResource.new(cardId, true)) }

    /**
     * Pays with a newly tokenised card and can save it. Each invoice becomes an entry of its id
     * and the amount applied to it.
     */
    override suspend fun submitPaymentJob(
        amount: Double,
        token: String,
        card: CardAttributes,
        saveCard: Boolean,
        invoices: List<CreateInvoiceItemAttributes>
    ): ResultWrapper<ResponseBody> = wrap {
        getApi().createPaymentWithInvoiceItemPayments(paymentDocument(PaymentResource(
            amount = amount, customCardToken = token, customStripeCardId = card.customStripeCardId, name = card.name,
            last4 = card.last4, brand = card.brand, expMonth = card.expMonth.toString(), expYear = card.expYear.toString(),
            saveCard = saveCard, invoiceItemPayments = invoices.map { mapOf("invoiceId" to it.id, "amount" to it.amount) }
        )))
    }

    /**
     * Pays with an already saved card, identified by cardId, using the same invoice mapping as
     * submitPaymentJob.
     */
    override suspend fun submitLineItemsJob(amount: Double, cardId: String, invoices: List<CreateInvoiceItemAttributes>): ResultWrapper<ResponseBody> =
        wrap {
            getApi().createPaymentWithInvoiceItemPayments(paymentDocument(PaymentResource(
                amount = amount, cardId = cardId,
                invoiceItemPayments = invoices.map { mapOf("invoiceId" to it.id, "amount" to it.amount) }
            )))
        }

    /**
     * The payment as the one resource of the request's data.
     */
    private fun paymentDocument(payment: PaymentResource) = ArrayDocument<PaymentResource>().apply { add(payment) }

    /**
     * Trades the current record's refresh token for a new access token and stores it.
     */
    private suspend fun renewAccessToken() {
        // With no signed-in record, this returns without making a call.
        val record = authRecordRepository.findCurrentRecord() ?: return
        // This refresh is not retried and is not wrapped here, so its failures propagate to the
        // caller.
        val renewed = getApi().refreshCfaToken(CfaTokenResource(token = record.refreshToken))
        authRecordRepository.authRecordDAO.getRealm().writeBlocking {
            // findLatest gives the live copy of the record inside the write transaction. It
            // returns null if the record was deleted meanwhile, and then nothing is written.
            findLatest(record)?.apply {
                accessToken = renewed.accessToken.orEmpty()
                // A missing expiry time is stored as 0.
                accessTokenExpirationTime = renewed.accessTokenExpirationTime ?: 0
            }
        }
    }

    /**
     * A server that can't be reached means no connection.
     */
    private fun reachServer(chain: Interceptor.Chain): Response = try {
        // Only connection refusals and DNS failures below are turned into NoConnectivityException.
        // Timeouts and other I/O errors pass through unchanged.
        chain.proceed(chain.request())
    } catch (e: ConnectException) {
        throw NoConnectivityException(e)
    } catch (e: UnknownHostException) {
        throw NoConnectivityException(e)
    }

    /**
     * Only HttpException and IOException become a Failure. Any other exception escapes to the
     * caller.
     */
    private suspend fun <T> wrap(block: suspend () -> T): ResultWrapper<T> = try {
        ResultWrapper.Success(block())
    } catch (e: HttpException) {
        // HTTP errors keep their status code, so callers can tell, for example, a 401 from a 500.
        ResultWrapper.Failure(e, e.code())
    } catch (e: IOException) {
        // I/O failures have no status code, so the code is null.
        ResultWrapper.Failure(e, null)
    }
}
