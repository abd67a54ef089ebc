package com.calvavex.clients.module.dashboard.viewmodel

import app.appointment3.AppointmentData
import app.appointment3.ConfirmationStatus
import app.auth.fields.AuthRecordRepository
import app.consent.model.ConsentDocument
import app.consent.model.DeliveryStatus
import app.data.repository.AppointmentRepository
import app.documents.list.DocumentsLoader
import documents.mapping.DocumentRequestMapper
import app.result.Failure
import app.result.Success
import app.ui.model.ImageItem
import app.ui.model.InfoText
import app.ui.model.NewAppointmentButton
import app.ui.model.Profile2
import app.ui.model.ProfileSection
import app.ui.model.SectionHeader
import app.ui.model.SectionType
import app.ui.model.UnpaidTotalBalance
import app.billing.text.BillingDocumentMapper
import app.billing2.BillingRepository
import app.billing7.ClientBillingData
import app.format.AlertDialogSheet
import com.calvavex.clients.repository.base.ResultWrapper
import appointment.AppointmentItemSource
import com.calvavex.clients.R
import com.calvavex.clients.settings.IPreferenceRepository
import records.hasUnreadNotifications
import strings.StringProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Builds the dashboard's rows for the current profile: the profile row, the appointments section
 * (its next appointments and the request button) and the closing picture.
 */
internal class DashboardItemsSource(
    private val appointmentRepository: AppointmentRepository,
    private val authRecordRepository: AuthRecordRepository,
    private val preferenceRepository: IPreferenceRepository,
    private val appointmentItemSource: AppointmentItemSource,
    private val stringProvider: StringProvider,
    private val documentsLoader: DocumentsLoader,
    private val billingRepository: BillingRepository,
    private val billingDocumentMapper: BillingDocumentMapper
) {

    suspend fun getDashboardItems(): List<Any> {
        val items = mutableListOf<Any>()
        profileSection()?.let(items::add)
        items.addAll(appointmentItems(fetchAppointments()))
        items.addAll(billingItems())
        items.addAll(documentItems(documentsLoader.loadRequestedDocuments()))
        items.add(ImageItem(R.drawable.image_plants))
        return items
    }

    /**
     * The profile's appointments, none when the portal can't be reached; those of unknown status
     * never show.
     */
    private suspend fun fetchAppointments(): List<AppointmentData> =
        when (val result = appointmentRepository.getAppointments(1, 50)) {
            is Success -> (result.value as List<*>).filterIsInstance<AppointmentData>()
                .filter { it.confirmationStatus != ConfirmationStatus.UNKNOWN }
            is Failure -> emptyList()
        }

    /**
     * The selected profile among the practice's profiles on this device; none while no profile is
     * signed in.
     */
    private fun profileSection(): ProfileSection? {
        val selected = authRecordRepository.findCurrentRecord() ?: return null
        val profiles = authRecordRepository.findByPracticeId(selected.practiceId)
            .filter { it.isVisible }
            .sortedBy { it.clientName }
            .map { Profile2(it.id, it.clientName, it.id == selected.id, hasUnreadNotifications(it)) }
        return ProfileSection(
            profiles.count { !it.isSelected && it.hasNewContent },
            stringProvider.resolve(R.string.profile_selected_format, selected.clientName),
            profiles
        )
    }

    /**
     * The header, then at most three appointments still to come, soonest first, in one card that
     * the request button closes when the practice takes requests; without either, a note says
     * nothing is coming.
     */
    private fun appointmentItems(appointments: List<AppointmentData>): List<Any> {
        val now = Date()
        val upcoming = appointments.filter { parse(it.endDate)?.after(now) == true }
            .sortedBy { parse(it.startDate) }
            .take(3)
        val canRequest = preferenceRepository.currentEnvironments.practice?.selfSchedulingEnabled == true
        val items = mutableListOf<Any>(
            SectionHeader(SectionType.APPOINTMENTS, stringProvider.resolve(R.string.appointments), appointments.isNotEmpty())
        )
        upcoming.forEachIndexed { index, appointment ->
            val isLast = index == upcoming.lastIndex && !canRequest
            items.add(appointmentItemSource.appointmentItemFactory.buildDisplayData(appointment, index == 0, isLast, true))
        }
        if (canRequest) {
            items.add(
                NewAppointmentButton(
                    stringProvider.resolve(R.string.request_now),
                    stringProvider.resolve(R.string.new_appointment),
                    upcoming.isNotEmpty()
                )
            )
        } else if (upcoming.isEmpty()) {
            items.add(InfoText(stringProvider.resolve(R.string.dashboard_appointment_no_upcoming)))
        }
        return items
    }

    /**
     * The documents header, which always offers the whole list, then the requests still awaiting
     * the client (sent, viewed or being reviewed) in one card; without any, a note says so.
     */
    private fun documentItems(requests: List<ConsentDocument>): List<Any> {
        val waiting = requests.filter {
            it.status == DeliveryStatus.SENT || it.status == DeliveryStatus.VIEWED || it.status == DeliveryStatus.REVIEWING
        }
        val items = mutableListOf<Any>(SectionHeader(SectionType.DOCUMENTS, stringProvider.resolve(R.string.documents), true))
        if (waiting.isEmpty()) {
            items.add(InfoText(stringProvider.resolve(R.string.no_documents_to_complete)))
        }
        waiting.forEachIndexed { index, request ->
            val row = DocumentRequestMapper.mapDocumentRequest(request, index == 0, index == waiting.lastIndex)
            items.add(row)
        }
        return items
    }

    /**
     * When the client may see billing: the header, the unpaid invoices in one card that the unpaid
     * total closes (with "Pay now" when the practice takes cards), or a note that none are unpaid.
     */
    private suspend fun billingItems(): List<Any> {
        val environment = preferenceRepository.currentEnvironments
        if (environment.client?.hasBillingDocumentsAccess() != true) return emptyList()
        val billing = (billingRepository.fetchBillingData(preferenceRepository.currentClientId) as? ResultWrapper.Success)?.value
            ?: ClientBillingData()
        val overview = billing.overview
        val hasOutstanding = overview != null && (overview.invoicesCount > 0 || overview.statementsCount > 0 || overview.superbillsCount > 0)
        val items = mutableListOf<Any>(SectionHeader(SectionType.BILLING, stringProvider.resolve(R.string.billing), hasOutstanding))
        val invoices = billing.unpaidInvoices
        val balance = overview?.balanceDue ?: 0.0
        if (invoices.isEmpty()) {
            items.add(InfoText(stringProvider.resolve(R.string.no_unpaid_invoices)))
            return items
        }
        invoices.forEach { invoice ->
            items.add(billingDocumentMapper.toDocumentModel(invoice, invoice == invoices.first(), invoice == invoices.last() && balance == 0.0))
        }
        if (balance != 0.0) {
            val canPay = balance > 0.0 && environment.practice?.hasCustomStripeAccount == true
            items.add(UnpaidTotalBalance(AlertDialogSheet.formatAmount(balance), canPay))
        }
        return items
    }

    private fun parse(date: String): Date? = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz").parse(date)
    } catch (e: ParseException) {
        null
    }
}
