package app.messaging.store

/**
 * The stored messaging conversations, under the name the repositories use.
 */
typealias ConversationDao = ConversationQuery
