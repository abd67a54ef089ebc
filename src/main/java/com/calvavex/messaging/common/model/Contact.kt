/*
 * JSON:API contacts resource whose snake_case attributes map to nullable properties, plus a couple
 * relationship to other contacts. couple() resolves those contacts through the owning document,
 * and coupleIds() returns only their ids. Both return an empty list when the relationship is
 * absent.
 */
package com.calvavex.messaging.common.model

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import com.squareup.moshi.Json as FieldName

@JsonApi(type = "contacts")
data class Contact(
    val name: String? = null,
    @field:FieldName(name = "organization_id") val organizationId: String? = null,
    @field:FieldName(name = "external_scope") val externalScope: String? = null,
    @field:FieldName(name = "external_id") val externalId: String? = null,
    @field:FieldName(name = "is_recent") val isRecent: Boolean? = null,
    val role: String? = null,
    private val couple: HasMany<Contact>? = null
) : Resource() {

    fun couple(): List<Contact> {
        return couple?.get(document) ?: emptyList()
    }

    fun coupleIds(): List<String> {
        return couple?.c?.map { it.id } ?: emptyList()
    }
}
