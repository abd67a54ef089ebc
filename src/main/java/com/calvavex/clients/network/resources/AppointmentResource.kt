package com.calvavex.clients.network.resources

import app.appointment3.AppointmentData
import app.appointment3.ConfirmationStatus
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * An appointment as the portal books it, individual or group, with the clinician and office that
 * the document includes.
 */
sealed class AppointmentResource : Resource() {
    abstract val attributes: Attributes?
    val clinician: HasOne<ClinicianResource>? = null
    val office: HasOne<OfficeResource>? = null

    /**
     * [id] and [type] go to the resource's own id and type; the JSON:API type written is always
     * "appointments".
     */
    @JsonApi(type = "appointments")
    class Appointment(
        val appointableId: String? = null,
        override val attributes: Attributes? = null,
        val createdAt: String? = null,
        id: String? = null,
        val notes: String? = null,
        val pageViewProperties: PageViewProperties? = null,
        val pageViewPropertiesString: String? = null,
        type: String? = null
    ) : AppointmentResource() {
        init {
            this.id = id
            if (type != null) this.type = type
        }
    }

    @JsonApi(type = "groupAppointments")
    class GroupAppointment(override val attributes: Attributes? = null) : AppointmentResource()

    data class Attributes(
        val clientId: Int? = null,
        val externalLocation: String? = null,
        val from: String? = null,
        val notes: String? = null,
        val to: String? = null,
        val videoCallLocationId: Int? = null,
        /** The telehealth link of a video appointment. */
        val videoAppointmentUrl: String? = null,
        /**
         * The confirmation status, as a [ConfirmationStatus] name in any case.
         */
        val status: String? = null
    )

    data class PageViewProperties(val referrer: String? = null)
}

/**
 * The appointment as the app shows it, with its included clinician (who has no middle name here)
 * and office; without them those stay empty.
 */
fun asAppointmentData(resource: AppointmentResource): AppointmentData {
    val attributes = resource.attributes
    val clinician = resource.clinician?.get(resource.document)
    return AppointmentData(
        id = resource.id.orEmpty(),
        startDate = attributes?.from.orEmpty(),
        endDate = attributes?.to.orEmpty(),
        clinicianFirstName = clinician?.firstName.orEmpty(),
        clinicianMiddleName = "",
        clinicianSecondName = clinician?.lastName.orEmpty(),
        officeData = resource.office?.get(resource.document)?.asOfficeData(),
        confirmationStatus = ConfirmationStatus.entries.firstOrNull { it.name.equals(attributes?.status, true) }
            ?: ConfirmationStatus.UNKNOWN,
        isVideoOffice = attributes?.videoCallLocationId != null,
        videoAppointmentUrl = attributes?.videoAppointmentUrl.orEmpty(),
        isGroup = resource is AppointmentResource.GroupAppointment
    )
}
