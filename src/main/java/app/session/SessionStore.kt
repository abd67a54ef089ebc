package app.session

import kotlinx.coroutines.sync.Mutex

/**
 * The session's in-memory caches and its id, each guarded by its own lock. The tasks in this
 * package take the locks; every read or write of a cache goes through them.
 */
object SessionStore {

    /** Page caches, keyed by page, each holding that page's entries. */
    val pages: MutableMap<String, Map<String, Any?>> = mutableMapOf()
    val pagesLock = Mutex()

    /** Document caches, keyed by document, each holding that document's events. */
    val documents: MutableMap<String, Map<String, Any?>> = mutableMapOf()
    val documentsLock = Mutex()

    /** Session caches, keyed by session, each holding that session's events. */
    val sessions: MutableMap<String, Map<String, Any?>> = mutableMapOf()
    val sessionsLock = Mutex()

    /** A fresh random id per reset; ResetSessionIdTask replaces it after clearing the caches. */
    var sessionId: String = java.util.UUID.randomUUID().toString()
    val sessionIdLock = Mutex()
}
