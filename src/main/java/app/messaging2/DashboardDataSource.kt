/*
 * Supplies the dashboard screen: three fetchers turn repository results into appointments, billing
 * data and consent documents, each falling back to an empty value on Failure. loadDashboardItems
 * runs those fetchers concurrently, then builds one flat list of UI items in a fixed order:
 * profile section, appointments, billing, documents, and a closing image. The appointments and
 * billing sections appear only when the current environment grants the matching permission for the
 * current client, while the documents section is always added. The factories in ScreenFactories
 * supply the repositories, resources and item factories each section uses.
 */
package app.messaging2

import app.appointment3.AppointmentConfirmationStatus
import app.appointment3.AppointmentData
import app.billing2.BillingRepository
import app.billing7.ClientBillingData
import app.consent.model.ConsentDocument
import app.consent.model.DeliveryStatus
import app.data.repository.AppointmentRepository
import app.data.repository.DocumentRepository
import app.factories.ScreenFactories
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
import app.country.SortComparator
import com.calvavex.clients.R
import com.calvavex.clients.settings.IPreferenceRepository
import extensions.orZero
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import records.hasNotifications
import time.TimestampParser

class DashboardDataSource(
    private val appointmentsRepository: AppointmentRepository,
    private val documentsRepository: DocumentRepository,
    private val billingRepository: BillingRepository,
    private val preferenceRepository: IPreferenceRepository,
    private val listFactory: ScreenFactories
) {

    /**
     * UNKNOWN confirmation statuses are dropped here, and a Failure becomes an empty list, so
     * callers see the same result as having no appointments.
     */
    suspend fun fetchAppointments(): List<AppointmentData> {
        return when (val result = appointmentsRepository.getAppointments(1, 50)) {
            is Success -> result.value.filter {
                it.confirmationStatus != AppointmentConfirmationStatus.UNKNOWN
            }

            is Failure -> emptyList()
        }
    }

    /**
     * On Failure this returns a freshly constructed ClientBillingData, whose summary the billing
     * section treats as possibly null.
     */
    suspend fun fetchBilling(): ClientBillingData {
        val clientId = preferenceRepository.getCurrentClientId()
        return when (val result = billingRepository.fetchBillingData(clientId)) {
            is Success -> result.value
            is Failure -> ClientBillingData()
        }
    }

    /**
     * Only documents in SENT, VIEWED or REVIEWING status are kept; every other status is dropped,
     * and a Failure yields an empty list.
     */
    suspend fun fetchDocuments(): List<ConsentDocument> {
        return when (val result = documentsRepository.getDocumentRequests()) {
            is Success -> result.value.filter {
                it.status == DeliveryStatus.SENT ||
                        it.status == DeliveryStatus.VIEWED ||
                        it.status == DeliveryStatus.REVIEWING
            }
            is Failure -> emptyList()
        }
    }

    /**
     * Fetches all data concurrently and builds the dashboard items list.
     */
    suspend fun loadDashboardItems(): List<Any> = coroutineScope {
        // All three fetches start before any await, so they run concurrently; if one throws,
        // coroutineScope cancels the others and rethrows.
        val asyncAppointments = async { fetchAppointments() }
        val asyncDocuments = async { fetchDocuments() }
        val asyncBilling = async { fetchBilling() }

        val appointments = asyncAppointments.await()
        val documents = asyncDocuments.await()
        val billing = asyncBilling.await()

        val items = mutableListOf<Any>()

        // Profile
        val profileFactory = listFactory.selectedProfileFactory
        // A missing selected record throws, aborting the whole list rather than omitting the
        // profile section.
        val selectedRecord = profileFactory.authRecordRepository.getSelectedRecord()
            ?: throw IllegalStateException("Can't proceed without record")
        val selectedTitle = profileFactory.resourceProvider.getString(
            R.string.profile_selected_format,
            selectedRecord.clientName
        )
        // Other profiles of the selected practice that have notifications
        val profilesCounter = profileFactory.profilesCounter
        val counterPracticeId = profilesCounter.authRecordRepository.getSelectedRecord()?.practiceId
            ?: throw IllegalStateException("There is no selected practice")
        // Counts records of the selected practice, other than the current client, that have
        // notifications; e.g. the current client plus two others, one with notifications, gives 1.
        val otherProfilesWithNotifications = profilesCounter.authRecordRepository
            .getRecordsForPractice(counterPracticeId)
            .filter { it.clientId != profilesCounter.preferenceRepository.getCurrentClientId() }
            .count { it.hasNotifications() }
        val practiceId = profileFactory.authRecordRepository.getSelectedRecord()?.practiceId
            ?: throw IllegalStateException("There is no selected practice")
        // Each Profile2 is marked selected by comparing clientId with the selected record, after
        // sorting with SortComparator(9).
        val profiles = profileFactory.authRecordRepository
            .getRecordsForPractice(practiceId)
            .sortedWith(SortComparator(9))
            .map { record ->
                Profile2(
                    record.clientId,
                    record.clientName,
                    record.clientId == selectedRecord.clientId,
                    record.hasNotifications()
                )
            }
        items.add(ProfileSection(otherProfilesWithNotifications, selectedTitle, profiles))

        // Appointments
        val appointmentsFactory = listFactory.appointmentsFactory
        val appointmentItems = mutableListOf<Any>()
        val appointmentsPreferences = appointmentsFactory.preferenceRepository
        val currentClientId = appointmentsPreferences.getCurrentClientId()
        // Without appointment permission for the current client, the whole appointments section,
        // header included, is left out.
        if (appointmentsPreferences.currentEnvironments.hasAppointmentPermission(currentClientId)) {
            val resources = appointmentsFactory.resourceProvider
            // Because fetchAppointments already removed UNKNOWN statuses, the header flag equals
            // appointments.isNotEmpty().
            appointmentItems.add(
                SectionHeader(
                    SectionType.APPOINTMENTS,
                    resources.getString(R.string.appointments, *emptyArray()),
                    appointments.any { it.confirmationStatus != AppointmentConfirmationStatus.UNKNOWN }
                )
            )
            // Only the first three upcoming appointments become items; e.g. five upcoming yield
            // three rows.
            val upcoming = TimestampParser.upcomingAppointments(appointments)
            // At most three upcoming appointments are shown
            val shown = if (upcoming.size > 3) upcoming.subList(0, 3) else upcoming
            for (appointment in shown) {
                // The first flag is set by equality with the first element of the shown list.
                val isFirst = appointment == shown.first()
                appointmentItems.add(
                    appointmentsFactory.appointmentItemFactory.create(appointment, isFirst, false, true)
                )
            }
            // The request button takes priority; the no-upcoming text appears only when no button
            // is offered and upcoming is empty.
            if (appointmentsPreferences.currentEnvironments.canRequestAppointment(appointments)) {
                appointmentItems.add(
                    NewAppointmentButton(
                        resources.getString(R.string.request_now),
                        resources.getString(R.string.new_appointment),
                        appointments.isNotEmpty()
                    )
                )
            } else if (upcoming.isEmpty()) {
                appointmentItems.add(InfoText(resources.getString(R.string.dashboard_appointment_no_upcoming)))
            }
        }
        items.addAll(appointmentItems)

        // Billing
        val billingFactory = listFactory.billingFactory
        val billingItems = mutableListOf<Any>()
        val billingPreferences = billingFactory.preferenceRepository
        val billingClientId = billingPreferences.getCurrentClientId()
        if (billingPreferences.currentEnvironments.hasBillingDocumentsAccess(billingClientId)) {
            val resources = billingFactory.resourceProvider
            val title = resources.getString(R.string.billing, *emptyArray())
            val summary = billing.summary
            // The header flag is true only when a summary exists and at least one of its invoice,
            // statement or superbill counts is positive.
            val hasOutstanding = summary != null &&
                    (summary.invoiceCount > 0 || summary.statementCount > 0 || summary.superbillCount > 0)
            billingItems.add(SectionHeader(SectionType.BILLING, title, hasOutstanding))
            val invoices = billing.invoices
            // A null summary or balance becomes 0.0, and that zero check decides both the
            // last-invoice flag and whether a total row follows.
            val balance = summary?.balance.orZero()
            val isBalanceZero = balance == 0.0
            if (invoices.isNotEmpty()) {
                val invoiceItemFactory = billingFactory.invoiceItemFactory
                // The last invoice gets its closing flag only when the balance is zero, since
                // otherwise the UnpaidTotalBalance row comes after it.
                for (invoice in invoices) {
                    billingItems.add(
                        invoiceItemFactory.create(
                            invoice,
                            invoice == invoices.first(),
                            invoice == invoices.last() && isBalanceZero
                        )
                    )
                }
                // A nonzero balance adds a total row; paying needs a positive balance, allowed
                // payments and a custom Stripe account, so a balance of -12.5 shows a row with
                // canPay false.
                if (!isBalanceZero) {
                    val isPositive = balance > 0.0
                    val allowedPayments = billingPreferences.currentEnvironments
                        .isAllowedPayments(billingClientId)
                    val hasCustomStripeAccount = billingPreferences.currentEnvironments
                        .hasCustomStripeAccount()
                    val canPay = isPositive && allowedPayments && hasCustomStripeAccount
                    val total = invoiceItemFactory.currencyFormatter.format(summary?.balance.orZero())
                    billingItems.add(UnpaidTotalBalance(total, canPay))
                }
            } else {
                // With no invoices, this text is shown whatever the balance is.
                billingItems.add(InfoText(resources.getString(R.string.no_unpaid_invoices)))
            }
        }
        items.addAll(billingItems)

        // Documents
        val documentsFactory = listFactory.documentsFactory
        val documentItems = mutableListOf<Any>()
        val documentsResources = documentsFactory.resourceProvider
        val documentsTitle = documentsResources.getString(R.string.documents, *emptyArray())
        // The documents header is always added with its flag set to true, whatever the document
        // count.
        documentItems.add(SectionHeader(SectionType.DOCUMENTS, documentsTitle, true))
        if (documents.isEmpty()) {
            documentItems.add(InfoText(documentsResources.getString(R.string.no_documents_to_complete)))
        } else {
            // Index flags mark the first and last documents; a single document gets both flags
            // true.
            documents.forEachIndexed { index, document ->
                documentItems.add(
                    documentsFactory.documentItemFactory.create(
                        document,
                        index == 0,
                        index == documents.lastIndex
                    )
                )
            }
        }
        items.addAll(documentItems)

        // Image
        items.add(ImageItem(R.drawable.image_plants))

        // The result holds the sections in the order they were added, with the image always last.
        items
    }
}
