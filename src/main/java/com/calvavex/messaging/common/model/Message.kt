package com.calvavex.messaging.common.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import timestamps.TimestampParser

/**
 * A message of a conversation. Timestamps stay as raw strings and are parsed only when read.
 */
@JsonApi(type = "messages")
class Message(
    @field:Json(name = "is_own") private val isOwn: Boolean? = null,
    val content: String? = null,
    @field:Json(name = "local_id") val localId: String? = null,
    @field:Json(name = "created_at") private val createdAt: String? = null,
    @field:Json(name = "deleted_at") private val deletedAt: String? = null,
    @field:Json(name = "is_system") private val isSystem: Boolean? = null,
    private val conversation: HasOne<Conversation>? = null,
    private val user: HasOne<User>? = null,
    @field:Json(name = "read_memberships") private val readMemberships: HasMany<ReadMembership>? = null
) : Resource() {

    /** Whether the signed-in user wrote it; null when the server didn't say. */
    fun isOwn(): Boolean? = isOwn

    fun isSystem(): Boolean? = isSystem

    /** Epoch milliseconds; 0 when unset. */
    fun createdAt(): Long = createdAt?.let { TimestampParser.parse(it) } ?: 0

    /** Epoch milliseconds; 0 while the message is not deleted. */
    fun deletedAt(): Long = deletedAt?.let { TimestampParser.parse(it) } ?: 0

    /** The ids of the linked conversation and sender, whether or not the document includes them. */
    fun conversationId(): String? = conversation?.get()?.id

    fun userId(): String? = user?.get()?.id

    /** Resolved through the enclosing document; empty when none are included. */
    fun readMemberships(): List<ReadMembership> = readMemberships?.get(document) ?: emptyList()
}
