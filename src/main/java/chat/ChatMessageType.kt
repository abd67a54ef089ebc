package chat

/**
 * The kinds of messages the call's chat channel carries, by the `type` they are sent with.
 */
enum class ChatMessageType(val value: String) {
    ChatMessage("chat_message"),
}
