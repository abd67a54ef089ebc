/*
 * Builds one merged, copied view of the documents and sessions caches, taking documentsLock first
 * and then sessionsLock.
 */
package app.session

import kotlinx.coroutines.sync.withLock

object SnapshotCachesTask {

    suspend fun run() = SessionStore.documentsLock.withLock {
        SessionStore.sessionsLock.withLock {
            // Copies of both caches, with each inner map copied as well
            val documents = SessionStore.documents.toMap()
                .mapValues { (_, events) ->
                    events.toMap()
                }
            val sessions = SessionStore.sessions.toMap()
                .mapValues { (_, events) ->
                    events.toMap()
                }
            // If a key is in both maps, the sessions entry is kept, because Map plus takes the
            // right-hand value.
            return@withLock documents + sessions
        }
    }
}
