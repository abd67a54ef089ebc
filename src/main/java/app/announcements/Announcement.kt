/*
 * Immutable announcement record, a ScreenItem carrying text, sender, time, read and collapsed
 * flags.
 */
package app.announcements

data class Announcement(
    val id: String,
    val title: String,
    val message: String,
    val sender: String,
    val time: String,
    val isRead: Boolean,
    val isCollapsed: Boolean
) : ScreenItem
