package com.calvavex.shared.analytic

import android.util.Log
import app.analytics.AnalyticsEvent
import events.ScreenEvent

/**
 * The telehealth call's product analytics. No analytics service can be reached here, so the events
 * are written to the log.
 */
class AnalyticsManager {
    /** The properties sent with every event (the signed-in clinician's user id, ...). */
    val properties = mutableMapOf<String, Any>()

    fun track(event: AnalyticsEvent) {
        Log.d("Analytics", "track ${event.name} ${event.properties} $properties")
    }

    fun track(event: TrackedEvent) {
        Log.d("Analytics", "track ${event.name} ${event.properties} $properties")
    }

    fun track(event: events.AnalyticsEvent) {
        Log.d("Analytics", "track ${event.kind} ${event.properties} $properties")
    }

    fun track(event: tracking.TrackingEvent) {
        Log.d("Analytics", "track ${event.kind} $properties")
    }

    fun track(screen: ScreenEvent) {
        Log.d("Analytics", "screen ${screen.screenName} $properties")
    }
}
