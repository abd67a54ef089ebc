package tracking

/**
 * A product-analytics event: its name and the properties sent with it.
 */
interface AnalyticsEvent {
    fun getEventName(): String

    fun getProperties(): Map<*, *>
}
