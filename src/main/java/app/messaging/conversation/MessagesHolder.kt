/*
 * Wraps a LocalDataStore and exposes it as a public property.
 */
package app.messaging.conversation

import app.data.repository.LocalDataStore

class MessagesHolder(
    val messagesRepository: LocalDataStore
)
