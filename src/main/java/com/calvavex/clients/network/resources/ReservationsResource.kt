package com.calvavex.clients.network.resources

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Saves a contact of a client, with their relationship and medical record number.
 */
@JsonApi(type = "reservations")
data class ReservationsResource(
    val clientId: String? = null,
    val contactName: String? = null,
    val relationship: String? = null,
    val mrn: String? = null
) : Resource() {

    companion object {
        fun new_(clientId: String, contactName: String, relationship: String, mrn: String) =
            ReservationsResource(clientId, contactName, relationship, mrn)
    }
}
