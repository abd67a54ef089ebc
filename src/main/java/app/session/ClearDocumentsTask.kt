/*
 * Empties the shared documents cache while holding documentsLock.
 */
package app.session

import kotlinx.coroutines.sync.withLock

object ClearDocumentsTask {

    suspend fun run() = SessionStore.documentsLock.withLock {
        SessionStore.documents.clear()
    }
}
