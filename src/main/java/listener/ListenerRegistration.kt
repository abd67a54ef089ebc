package listener

/**
 * A registered listener; [unregister] removes it.
 */
fun interface ListenerRegistration {
    fun unregister()
}
