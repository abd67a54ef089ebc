package app.messaging.events

/**
 * Told when a conversation's stored messages changed, for the screen showing them to load them again.
 */
fun interface MessagesUpdatedCallback {
    operator fun invoke()
}
