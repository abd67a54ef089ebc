package events

/**
 * An analytics event; [kind] says which.
 */
data class AnalyticsEvent(val kind: Int)
