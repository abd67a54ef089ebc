package com.calvavex.clients.network.resources

import app.office.OfficeData
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * An office where a clinician offers a service; a video office has no address.
 */
@JsonApi(type = "offices")
data class OfficeResource(
    val name: String? = null,
    val street: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val isVideo: Boolean? = null
) : Resource()

fun OfficeResource.asOfficeData() = OfficeData(
    id.orEmpty(), city.orEmpty(), street.orEmpty(), state.orEmpty(), zip.orEmpty(), name, isVideo ?: false
)
