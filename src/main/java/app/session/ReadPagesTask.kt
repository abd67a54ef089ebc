/*
 * Returns a copy of pages taken under pagesLock, so later clears leave that copy unchanged.
 */
package app.session

import kotlinx.coroutines.sync.withLock

object ReadPagesTask {

    suspend fun run() = SessionStore.pagesLock.withLock {
        return@withLock SessionStore.pages.toMap()
    }
}
