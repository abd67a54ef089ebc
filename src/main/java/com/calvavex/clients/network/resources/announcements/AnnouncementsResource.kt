package com.calvavex.clients.network.resources.announcements

import app.announcements3.AnnouncementsData
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import org.joda.time.DateTime

/**
 * An announcement of the practice to the client. [createdAt] and [readAt] are the raw ISO-8601
 * text; [readAt] stays null until the client has read it.
 */
@JsonApi(type = "announcements")
data class AnnouncementsResource(
    val title: String? = null,
    val fromLabel: String? = null,
    val message: String? = null,
    val createdAt: String? = null,
    val readAt: String? = null,
    val isRemoved: Boolean? = null
) : Resource()

/**
 * The announcement as the app shows it; missing texts are empty.
 */
fun AnnouncementsResource.asAnnouncementsData() = AnnouncementsData(
    id = id.orEmpty(),
    title = title.orEmpty(),
    fromLabel = fromLabel.orEmpty(),
    message = message.orEmpty(),
    createdAt = createdAt?.let { DateTime.parse(it).toDate() },
    readAt = readAt,
    isRemoved = isRemoved ?: false
)
