package events

/**
 * A tapped push notification of [type] (Invoice, Document, Message), for analytics.
 */
data class NotificationOpenedEvent(val type: String)
