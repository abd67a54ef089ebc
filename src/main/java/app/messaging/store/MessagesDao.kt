package app.messaging.store

/**
 * The stored messaging messages (their Realm), under the name the repositories use.
 */
typealias MessagesDao = RealmProvider
