package app.analytics.events

import com.calvavex.shared.analytic.TrackedEvent

/** The user opened the call's settings. */
object SessionSettingsViewed : TrackedEvent {
    override val name: String = "Session Settings Viewed"
    override val properties: Map<String, Any?> = emptyMap()
}
