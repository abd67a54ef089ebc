package com.calvavex.messaging.common.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * That a user read a message of a conversation; the timestamps are the API's ISO 8601 strings.
 */
@JsonApi(type = "read_memberships")
class ReadMembership(
    @field:Json(name = "organization_id") val organizationId: String? = null,
    @field:Json(name = "user_id") val userId: String? = null,
    @field:Json(name = "conversation_id") val conversationId: String? = null,
    @field:Json(name = "read_at") val readAt: String? = null,
    @field:Json(name = "created_at") val createdAt: String? = null,
    @field:Json(name = "updated_at") val updatedAt: String? = null,
    val disabled: Boolean? = null
) : Resource()
