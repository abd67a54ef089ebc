/*
 * JSON:API conversations resource that keeps timestamps as raw strings and relationships as
 * private links, and exposes them through accessor methods. TimestampParser turns each timestamp
 * into a Long on every call, and a missing value reads as 0. Relationships resolve through the
 * owning document. The new factory builds a local conversation whose users are set directly rather
 * than parsed.
 */
package com.calvavex.messaging.common.model

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import com.squareup.moshi.Json as FieldName
import timestamps.TimestampParser

@JsonApi(type = "conversations")
data class Conversation(
    @field:FieldName(name = "updated_at") private val updatedAt: String? = null,
    @field:FieldName(name = "read_at") private val readAt: String? = null,
    @field:FieldName(name = "counterpart_read_at") private val counterpartReadAt: Map<String, String>? = null,
    val disabled: Boolean? = null,
    val inactive: Boolean? = null,
    @field:FieldName(name = "last_message") private val lastMessage: HasOne<Message>? = null,
    private var users: HasMany<User>? = null,
    private val messages: HasMany<Message>? = null
) : Resource() {

    fun users(): List<User> {
        return users?.get(document) ?: emptyList()
    }

    fun lastMessage(): Message? {
        return lastMessage?.get(document)
    }

    fun messages(): List<Message> {
        return messages?.get(document) ?: emptyList()
    }

    /**
     * Replaces any parsed users relationship with a fresh one holding the given users in order,
     * which is why users is a var.
     */
    fun setUsers(list: List<User>) {
        val users2 = HasMany<User>()
        for (user in list) {
            users2.add(user)
        }
        this.users = users2
    }

    fun readAt(): Long {
        return if (readAt != null) TimestampParser.parse(readAt!!) else 0
    }

    /**
     * Parses each value into a new mutable map with the same keys. A null map gives an empty map.
     */
    fun counterpartReadAt(): Map<String, Long> {
        return counterpartReadAt?.mapValuesTo(mutableMapOf()) { (_, value) ->
            TimestampParser.parse(
                value
            )
        }
            ?: emptyMap()
    }

    fun updatedAt(): Long {
        return if (updatedAt != null) TimestampParser.parse(updatedAt!!) else 0
    }

    companion object {
        fun new(users: List<User>): Conversation {
            val conversation = Conversation()
            conversation.setUsers(users)
            return conversation
        }
    }
}
