package tracking

/**
 * An analytics event or profile update; [kind] says which.
 */
data class TrackingEvent(val kind: Int)
