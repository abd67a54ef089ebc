package com.calvavex.messaging.common.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A message of a conversation.
 */
@JsonApi(type = "messages")
class Message(
    @field:Json(name = "is_own") private val isOwn: Boolean? = null
) : Resource() {

    /** Whether the signed-in user wrote it; null when the server didn't say. */
    fun isOwn(): Boolean? = isOwn
}
