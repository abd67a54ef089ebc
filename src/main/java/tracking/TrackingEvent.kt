package tracking

/**
 * An analytics event or profile update; [kind] says which.
 */
data class TrackingEvent(val kind: Int) {
    companion object {
        /** The signed-in account switched to another client profile. */
        val DidSwitchClients = TrackingEvent(0)
    }
}
