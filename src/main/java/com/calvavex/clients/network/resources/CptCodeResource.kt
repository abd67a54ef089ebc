/*
 * Reads a clinician's service from the portal and maps it to the app's service data.
 */
package com.calvavex.clients.network.resources

import app.cpt.model.CptCodeData
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A service (CPT code) a clinician offers; [duration] in minutes.
 */
@JsonApi(type = "cptCodes")
data class CptCodeResource(
    val code: String? = null,
    val description: String? = null,
    val duration: Int? = null,
    val callToBook: Boolean? = null
) : Resource()

/**
 * The code attribute is not carried over. A missing duration becomes 0 and a missing callToBook
 * becomes false.
 */
fun asCptCodeData(resource: CptCodeResource) = CptCodeData(
    resource.id.orEmpty(), resource.description.orEmpty(), resource.duration ?: 0, resource.callToBook ?: false
)
