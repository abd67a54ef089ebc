package analytics

/**
 * A product-analytics event: its name and the properties sent with it.
 */
interface AnalyticsEvent {
    val eventName: String
    val params: Map<String, Any?>
}
