/*
 * Pairs a received chat message with whether an overlay should display it.
 */
package app.call.ui

import chat.ChatMessage

data class MessageReceivedNotification(
  val message: ChatMessage,
  val shouldShowOverlay: Boolean
)
