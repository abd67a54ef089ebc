/*
 * Empties the shared pages cache while holding pagesLock.
 */
package app.session

import kotlinx.coroutines.sync.withLock

object ClearPagesTask {

    suspend fun run() = SessionStore.pagesLock.withLock {
        SessionStore.pages.clear()
    }
}
