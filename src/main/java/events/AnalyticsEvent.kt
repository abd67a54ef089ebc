package events

/**
 * An analytics event; [kind] says which.
 */
data class AnalyticsEvent(val kind: Int) {
    /** The properties sent with the event. */
    var properties: Map<String, Any?> = emptyMap()
}
