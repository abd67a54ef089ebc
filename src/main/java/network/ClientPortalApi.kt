/*
 * Declares the client portal's HTTP endpoints as a Retrofit interface, each a suspend function
 * that Retrofit turns into one request built from its annotated path, query, header, part and body
 * arguments. Responses are converted into resource types, or into d_2 and T_2 values, by whatever
 * converters the Retrofit instance was built with. Under Retrofit's suspend support a non-2xx
 * status is thrown as an HttpException rather than returned, so callers handle failure with
 * try/catch.
 */
package network

import Cj.A_2
import Cj.T_2

import com.calvavex.clients.network.resources.AppointmentResource
import com.calvavex.clients.network.resources.AuthorizedUrlResource
import com.calvavex.clients.network.resources.CfaTokenResource
import com.calvavex.clients.network.resources.ClientsRes
import com.calvavex.clients.network.resources.EnvironmentResource
import com.calvavex.clients.network.resources.NotificationSettingsResource
import com.calvavex.clients.network.resources.ReservationsResource
import com.calvavex.clients.network.resources.SignInLinksResource
import com.calvavex.clients.network.resources.billing.ClientCardResource
import com.calvavex.clients.network.resources.documents.DocumentConsentResource
import com.calvavex.clients.network.resources.documents.DocumentStoredResource

import moe.banana.jsonapi2.d_2

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ClientPortalApi {

    /**
     * Sends the client id as a Current-Client-Id header and adds every map entry as its own query
     * parameter.
     */
    @GET("environment")
    suspend fun getEnvironment(
        @Header("Current-Client-Id") clientId: String,
        @QueryMap params: Map<String, String>
    ): EnvironmentResource

    @GET("documents")
    suspend fun getDocuments(): d_2

    /**
     * All six filters are non-null, so every request carries each of them as a filter[...] query
     * parameter.
     */
    @GET("slots")
    suspend fun getSlots(
        @Query("filter[clinicianId]") clinicianId: String,
         @Query("filter[cptCodeId]") cptCodeId: String,
         @Query("filter[officeId]") officeId: String,
         @Query("filter[startDate]") startDate: String,
         @Query("filter[endDate]") endDate: String,
        @Query("filter[timeZone]") timeZone: String
    ): d_2

    /**
     * Numbered paging, as in getAppointments: the caller picks page[number] and page[size] on each
     * call.
     */
    @GET("announcements")
    suspend fun getAnnouncements(
        @Query("page[number]") page: Int,
        @Query("page[size]") pageSize: Int
    ): d_2

    @GET("cpt-codes")
    suspend fun getCptCodes(
        @Query("filter[clinicianId]") id: String
    ): d_2

    @GET("document-requests/{id}.pdf")
    suspend fun downloadDocumentRequestPdf(@Path("id") id: String): T_2

    @GET("clients/{client_id}")
    suspend fun getClient(
        @Path("client_id") clientId: Int,
        @QueryMap params: Map<String, String>
    ): ClientsRes

    /**
     * The include list is part of the fixed URL, so every create request asks for the clinician,
     * office and client to be included.
     */
    @POST("appointments?include=clinician,office,client")
    suspend fun createAppointment(
        @Body appointmentResource: AppointmentResource
    ): T_2

    @GET("clinicians")
    suspend fun getClinicians(): d_2

    @POST("reservations")
    suspend fun createReservation(
        @Body reservationsResource: ReservationsResource
    ): T_2

    /**
     * No body and no return value: normal completion means success, and any error status is
     * thrown.
     */
    @POST("announcements/read-announcements")
    suspend fun markAnnouncementsRead()

    /**
     * The global-id prefix is already percent-encoded in the template so it stays one path
     * segment; only the id is substituted, and Retrofit encodes it as well.
     */
    @GET("web-urls/gid%3A%2F%2Fsimple-practice%2FClientDocumentRequest%2F{id}")
    suspend fun getAuthorizedDocumentRequestUrl(@Path("id") id: String): AuthorizedUrlResource

    @GET("appointments?include=clinician,office,client")
    suspend fun getAppointments(
        @Query("page[number]") page: Int,
        @Query("page[size]") pageSize: Int
    ): d_2

    @POST("mobile-app-push-tokens")
    suspend fun registerPushToken(
        @Header("Current-Client-Id") clientId: String,
        @Body notificationSettingsResource: NotificationSettingsResource
    ): NotificationSettingsResource

    @POST("sign-in-links")
    suspend fun createSignInLink(
        @Body signInRequest: SignInLinksResource
    ): SignInLinksResource

    /**
     * Both type and id fill the encoded global-id template, so the billing item's type name
     * becomes part of that single segment before the .pdf suffix.
     */
    @GET("billing-items/gid%3A%2F%2Fsimple-practice%2F{type}%2F{id}.pdf")
    suspend fun downloadBillingItemPdf(
        @Path("type") type: String,
        @Path("id") id: String
    ): T_2

    @DELETE("appointments/{id}")
    suspend fun deleteAppointment(@Path("id") id: String): T_2

    /**
     * Unlike the numbered paging of announcements and appointments, billing items page by a cursor
     * string.
     */
    @GET("billing-items")
    suspend fun getBillingItems(
        @Query("filter[thisType]") type: String,
        @Query("page[cursor]") cursor: String,
        @Query("page[size]") pageSize: Int
    ): d_2

    @DELETE("group-appointments/{id}")
    suspend fun deleteGroupAppointment(@Path("id") id: String): T_2

    @PATCH("cards/{id}")
    suspend fun updateCard(
        @Path("id") id: String,
        @Body cardResource: ClientCardResource
    ): T_2

    @POST("payments/create-with-invoice-item-payments")
    suspend fun createPaymentWithInvoiceItemPayments(
        @Body resource: d_2
    ): T_2

    @GET("document-requests")
    suspend fun getDocumentRequests(): d_2

    /**
     * Multipart request whose single part must carry its own name, since the annotation gives
     * none.
     */
    @Multipart
    @POST("documents")
    suspend fun uploadDocument(@Part documentBody: A_2): T_2

    @GET("offices")
    suspend fun getOffices(
        @Query("filter[clinicianId]") clinicianId: String,
        @Query("filter[cptCodeId]") cptCodeId: String
    ): d_2

    /**
     * Refresh returns a CfaTokenResource directly, while createCfaToken returns d_2.
     */
    @POST("sessions/cfa-token/refresh")
    suspend fun refreshCfaToken(@Body tokenResource: CfaTokenResource): CfaTokenResource

    /**
     * Here the Current-Client-Id header takes an Int, unlike the String used by getEnvironment and
     * registerPushToken; Retrofit sends either as text.
     */
    @PATCH("client_accesses/toggle-hidden")
    suspend fun toggleClientAccessHidden(
        @Header("Current-Client-Id") clientId: Int,
        @Query("practice_id") practiceId: String,
        @Query("hidden") hidden: Boolean
    )

    @POST("cards")
    suspend fun createCard(@Body cardResource: ClientCardResource): T_2

    @GET("document-requests/{id}")
    suspend fun getDocumentRequest(@Path("id") id: String): T_2

    /**
     * Same PATCH path as updateDocumentRequestStored; only the body type differs, so the two
     * updates are told apart by their resource.
     */
    @PATCH("document-requests/{id}")
    suspend fun updateDocumentRequestConsent(
        @Path("id") id: String,
        @Body documentRequest: DocumentConsentResource
    ): T_2

    @GET("documents/{id}")
    suspend fun getDocument(@Path("id") id: String): T_2

    @GET("documents/{id}.pdf")
    suspend fun downloadDocumentPdf(@Path("id") id: String): T_2

    @POST("sessions/cfa-token")
    suspend fun createCfaToken(@Body tokenResource: CfaTokenResource): d_2

    @PATCH("document-requests/{id}")
    suspend fun updateDocumentRequestStored(
        @Path("id") id: String,
        @Body documentStored: DocumentStoredResource
    ): T_2

    @PATCH("client_accesses/accept-eula")
    suspend fun acceptEula(): T_2
}
