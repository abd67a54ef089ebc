package chat

/**
 * A chat message of the call: the same message as [THChatMessage], under the name the call screens
 * use.
 */
typealias ChatMessage = THChatMessage
