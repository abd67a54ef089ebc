/*
 * Holds one announcement's text, sender label, optional creation time and read marker, and a
 * removal flag.
 */
package app.announcements3

import java.util.Date

data class AnnouncementsData(
    val id: String,
    val title: String,
    val fromLabel: String,
    val message: String,
    val createdAt: Date?,
    val readAt: String?,
    val isRemoved: Boolean
)
