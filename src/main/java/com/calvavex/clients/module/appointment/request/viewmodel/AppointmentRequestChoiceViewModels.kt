/*
 * Three steps of the request built on AppointmentRequestChildViewModel. Each step names its store
 * key, the earlier choices its list depends on, and how server results become selectable items. A
 * failed call or an unexpected result type gives an empty list, which the base class turns into
 * the step's empty note.
 */
package com.calvavex.clients.module.appointment.request.viewmodel

import app.appointment.request.AppointmentRequestClinicianAdapterItem
import app.appointment.request.AppointmentRequestLocationAdapterItem
import app.appointments.AppointmentRequestServiceAdapterItem
import app.result.Success
import appointment.request.adapter.SelectableItem
import com.calvavex.clients.R
import com.calvavex.clients.network.resources.ClinicianResource
import com.calvavex.clients.network.resources.CptCodeResource
import com.calvavex.clients.repository.base.ResultWrapper
import org.kodein.di.DI

/** The practice's clinicians who take requests. */
class AppointmentRequestClinicianViewModel(kodein: DI) : AppointmentRequestChildViewModel(kodein) {
    override val title = R.string.select_clinician
    override val emptyText = R.string.appointment_request_no_available_appointments

    /**
     * This step depends on no earlier choice, so the key never changes. The list is loaded again
     * only while the step has no state.
     */
    override fun chosenBefore() = ""

    override fun storedId(): String? = store.clinicianId

    override suspend fun loadChoices(): List<SelectableItem> =
        (apiManager.getClinicians() as? Success)?.value.let { it as? List<*> }.orEmpty()
            .filterIsInstance<ClinicianResource>()
            .map { AppointmentRequestClinicianAdapterItem(it.id.orEmpty(), "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".trim(), false) }

    override fun label(item: SelectableItem) = (item as AppointmentRequestClinicianAdapterItem).name
}

/** The services the chosen clinician offers. */
class AppointmentRequestServiceViewModel(kodein: DI) : AppointmentRequestChildViewModel(kodein) {
    override val title = R.string.select_service
    override val emptyText = R.string.appointment_request_no_available_services

    override fun chosenBefore() = store.clinicianId.orEmpty()

    override fun storedId(): String? = store.serviceId

    override suspend fun loadChoices(): List<SelectableItem> {
        val clinicianId = store.clinicianId ?: return emptyList()
        return (apiManager.getCptCodes(clinicianId) as? Success)?.value.let { it as? List<*> }.orEmpty()
            .filterIsInstance<CptCodeResource>()
            .map {
                // A missing duration becomes 0, and a missing call-to-book flag becomes false.
                AppointmentRequestServiceAdapterItem(it.id.orEmpty(), it.description.orEmpty(), it.duration ?: 0,
                    it.callToBook ?: false, false)
            }
    }

    override fun label(item: SelectableItem) = (item as AppointmentRequestServiceAdapterItem).title
}

/** The offices where the chosen clinician offers the chosen service. */
class AppointmentRequestLocationViewModel(kodein: DI) : AppointmentRequestChildViewModel(kodein) {
    override val title = R.string.select_location
    override val emptyText = R.string.appointment_request_no_available_locations

    /**
     * The key changes with either earlier id. A null id prints as "null", so no clinician and
     * service S give "null/S".
     */
    override fun chosenBefore() = "${store.clinicianId}/${store.serviceId}"

    override fun storedId(): String? = store.officeId

    override suspend fun loadChoices(): List<SelectableItem> {
        val clinicianId = store.clinicianId ?: return emptyList()
        val serviceId = store.serviceId ?: return emptyList()
        val offices = (apiManager.getOffices(clinicianId, serviceId) as? ResultWrapper.Success)?.value.orEmpty()
        return offices.map {
            // Blank parts are dropped: street S, no city, state T and no zip give "S, T". With
            // neither state nor zip, the empty join is dropped too.
            val address = listOf(it.street, it.city, listOfNotNull(it.state, it.zip).joinToString(" "))
                .filter { part -> !part.isNullOrBlank() }.joinToString(", ")
            AppointmentRequestLocationAdapterItem(it.id.orEmpty(), it.name, address, it.isVideo ?: false, false)
        }
    }

    /**
     * The search matches the office name, or the address when the office has no name.
     */
    override fun label(item: SelectableItem) = (item as AppointmentRequestLocationAdapterItem).run { officeName ?: officeAddress }
}
