/*
 * Holds whether a given user has read an item, and the readAt value.
 */
package app.read.model

data class ReadAtData(val isRead: Boolean, val userId: String, val readAt: Long)
