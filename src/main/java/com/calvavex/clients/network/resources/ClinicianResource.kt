/*
 * Reads a clinician's names from the portal and maps them to the app's clinician data.
 */
package com.calvavex.clients.network.resources

import clinician.data.ClinicianData
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A clinician of the practice who takes appointment requests.
 */
@JsonApi(type = "clinicians")
data class ClinicianResource(
    val firstName: String? = null,
    val lastName: String? = null
) : Resource()

/**
 * Missing id or names become empty strings.
 */
fun asClinicianData(resource: ClinicianResource) =
    ClinicianData(resource.id.orEmpty(), resource.firstName.orEmpty(), resource.lastName.orEmpty())
