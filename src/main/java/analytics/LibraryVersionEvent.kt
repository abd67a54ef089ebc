/*
 * Analytics event whose properties map carries a library name and an event type under the keys
 * "name" and "type". The one-argument constructor fixes the name and turns an empty type into
 * null. The three-argument constructor checks the type against the variant.
 */
package analytics

import tracking.AnalyticsEvent

class LibraryVersionEvent : AnalyticsEvent {

    val libraryName: String?
    val eventType: String?

    constructor(eventType: String?) {
        libraryName = "LibraryVersion"
        // An empty string becomes null here, so "" is reported as a null type and "pdf" stays
        // "pdf".
        this.eventType = eventType?.let { if(it.isEmpty()) null else it }
    }

    // Variant 2 accepts a missing type; every other variant requires one.
    constructor(libraryName: String?, eventType: String?, variant: Int) {
        if (variant != 2 && eventType == null) throw NullPointerException("type")
        this.libraryName = libraryName
        this.eventType = eventType
    }

    /**
     * The event name is the same whatever libraryName and eventType hold.
     */
    override fun getEventName() = "mobile: billing document viewed"

    override fun getProperties(): Map<String, String?> {
        // Either value may be null, so the map can hold null entries.
        return mapOf(
                "name" to libraryName,
                "type" to eventType
        )
    }

}
