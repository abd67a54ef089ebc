package app.auth2

import app.billing2.CreateInvoiceItemAttributes
import app.billing7.CardAttributes
import app.billing7.DocumentType
import app.result.Result
import com.calvavex.clients.network.resources.ClientsRes
import com.calvavex.clients.network.resources.billing.BillingItemResource
import okhttp3.ResponseBody
import com.calvavex.clients.network.resources.AppointmentResource
import com.calvavex.clients.network.resources.CfaTokenResource
import com.calvavex.clients.network.resources.NotificationSettingsResource
import com.calvavex.clients.network.resources.OfficeResource
import com.calvavex.clients.network.resources.announcements.AnnouncementsResource
import com.calvavex.clients.repository.base.ResultWrapper
import com.calvavex.clients.network.resources.documents.DocumentUploadResource
import network.ClientPortalApi

/**
 * The portal API calls of the app, with the retries they share.
 */
interface ApiManager {

    fun getApi(): ClientPortalApi

    /**
     * The portal API, under the name the document calls use.
     */
    val tokenApi: ClientPortalApi get() = getApi()

    /**
     * Runs [block] up to [maxAttempts] times while it fails with an IOException; the last failure
     * reaches the caller.
     */
    suspend fun <T> retryCalls(maxAttempts: Int, block: suspend ApiManager.() -> T): T

    /**
     * Asks the portal to e-mail a sign-in link to [email].
     */
    suspend fun requestSignInLinks(email: String): ResultWrapper<Unit>

    /**
     * Exchanges a sign-in link's token or a Google id token for sessions, one for each client
     * access of the account.
     */
    suspend fun refreshCfaToken(cfaToken: CfaTokenResource): ResultWrapper<List<CfaTokenResource>>

    /**
     * Runs [block] with the signed-in session, renewing its access token first when [forceToken].
     */
    suspend fun <T> retryWithDefaults(forceToken: Boolean = false, block: suspend () -> T): ResultWrapper<T>

    /**
     * Reads page [page] of the client's announcements, [pageSize] to a page.
     */
    suspend fun getAnnouncements(page: Int, pageSize: Int): ResultWrapper<List<AnnouncementsResource>>

    /**
     * Marks all of the client's announcements read.
     */
    suspend fun refreshAnnouncements(): ResultWrapper<Unit>

    /**
     * Registers the device's push [token] for the client [userId] with the notifications it wants.
     */
    suspend fun updateNotificationSettings(
        userId: String,
        token: String,
        settings: NotificationSettingsResource.NotificationSettings
    ): ResultWrapper<NotificationSettingsResource>

    /**
     * Cancels the appointment [id]: a group appointment when [isGroup]. The Success value is Unit.
     */
    suspend fun refreshEnvironment(id: String, isGroup: Boolean): Result

    /**
     * One page of the client's appointments, [page] counting from 1; the Success value is a List of
     * [AppointmentResource].
     */
    suspend fun suspendAppointment(page: Int, size: Int): Result

    /**
     * Books the appointment [appointment] builds, renewing the access token first when [forceToken].
     * The Success value is Unit.
     */
    suspend fun createAppointment(forceToken: Boolean, appointment: suspend () -> AppointmentResource): Result

    // Requesting an appointment

    /** The practice's clinicians who take requests; the Success value is a List of ClinicianResource. */
    suspend fun getClinicians(): Result

    /** The services the clinician offers; the Success value is a List of CptCodeResource. */
    suspend fun getCptCodes(clinicianId: String): Result

    /** The offices where the clinician offers the service. */
    suspend fun getOffices(clinicianId: String, cptCodeId: String): ResultWrapper<List<OfficeResource>>

    /** The free times, a SlotsResource a day; the Success value is a List of SlotsResource. */
    suspend fun slots(clinicianId: String, cptCodeId: String, officeId: String, startDate: String, endDate: String,
        timeZone: String): Result

    /**
     * The documents the client uploaded.
     */
    suspend fun fetchConfig(): List<DocumentUploadResource>
    /**
     * The client [clientId] with its billing overview, unpaid invoices and saved cards.
     */
    suspend fun fetchBillingOverviewJob(clientId: Int): ResultWrapper<ClientsRes>

    /**
     * The client's billing items of [type], [pageSize] after the one whose cursor is [cursor]
     * (from the first when empty).
     */
    suspend fun fetchInvoiceListJob(type: DocumentType, cursor: String, pageSize: Int): ResultWrapper<List<BillingItemResource>>

    /**
     * The PDF of the billing item [id] of [type].
     */
    suspend fun fetchInvoiceJob(type: DocumentType, id: String): ResultWrapper<ResponseBody>

    /**
     * Saves the tokenized [card] on file, as the default card when [isDefault].
     */
    suspend fun updateAutoPayJob(card: CardAttributes, isDefault: Boolean): ResultWrapper<ResponseBody>

    /**
     * Makes the saved card [cardId] the default card.
     */
    suspend fun fetchCardJob(cardId: String): ResultWrapper<ResponseBody>

    /**
     * Pays [amount] with the tokenized [card] ([token]) towards [invoices], keeping the card on
     * file when [saveCard].
     */
    suspend fun submitPaymentJob(
        amount: Double,
        token: String,
        card: CardAttributes,
        saveCard: Boolean,
        invoices: List<CreateInvoiceItemAttributes>
    ): ResultWrapper<ResponseBody>

    /**
     * Pays [amount] with the saved card [cardId] towards [invoices].
     */
    suspend fun submitLineItemsJob(amount: Double, cardId: String, invoices: List<CreateInvoiceItemAttributes>): ResultWrapper<ResponseBody>
}
