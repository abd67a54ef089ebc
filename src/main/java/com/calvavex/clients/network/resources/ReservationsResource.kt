package com.calvavex.clients.network.resources

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Saves a contact of a client, with their relationship and medical record number.
 */
@JsonApi(type = "reservations")
data class ReservationsResource(
    val clinicianId: String? = null,
    val cptCodeId: String? = null,
    val officeId: String? = null,
    val startDate: String? = null
) : Resource() {

    companion object {
        fun new_(clientId: String, contactName: String, relationship: String, mrn: String) =
            ReservationsResource(clientId, contactName, relationship, mrn)
    }
}
