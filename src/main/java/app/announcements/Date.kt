/*
 * Wraps a single date string as a ScreenItem, the same supertype Announcement implements.
 */
package app.announcements

data class Date(val date: String) : ScreenItem
