package com.calvavex.messaging.common.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A member of a conversation.
 */
@JsonApi(type = "users")
open class User(
    val name: String? = null,
    @field:Json(name = "organization_id") val organizationId: String? = null,
    @field:Json(name = "external_scope") val externalScope: String? = null,
    @field:Json(name = "external_id") val externalId: String? = null,
    @field:Json(name = "is_away") val isAway: Boolean? = null,
    @field:Json(name = "away_message") val awayMessage: String? = null
) : Resource()
