package com.calvavex.messaging.common.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * The signed-in client's messaging profile; its id is the client's messaging user id.
 */
@JsonApi(type = "profiles")
data class Profile(
    val name: String? = null,
    @field:Json(name = "push_notifications_enabled") val pushNotificationsEnabled: Boolean? = null,
    @field:Json(name = "unread_conversation_ids") val unreadConversationIds: List<String>? = null
) : Resource()
