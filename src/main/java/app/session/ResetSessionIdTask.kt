/*
 * Clears pages and documents, then stores a fresh random UUID as the session id, all while holding
 * sessionIdLock.
 */
package app.session

import java.util.UUID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

object ResetSessionIdTask {

    suspend fun run() = SessionStore.sessionIdLock.withLock {
        // coroutineScope returns only after both launched clears finish, so the id changes after
        // the caches are empty.
        coroutineScope {
            SyncAllTask.run(this)
        }
        SessionStore.sessionId = UUID.randomUUID().toString()
    }
}
