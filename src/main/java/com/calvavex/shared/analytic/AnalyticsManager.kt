package com.calvavex.shared.analytic

import android.util.Log
import app.analytics.AnalyticsEvent
import events.ScreenEvent

/**
 * The telehealth call's product analytics. No analytics service can be reached here, so the events
 * are written to the log.
 */
class AnalyticsManager {
    fun track(event: AnalyticsEvent) {
        Log.d("Analytics", "track ${event.name} ${event.properties}")
    }

    fun track(event: TrackedEvent) {
        Log.d("Analytics", "track ${event.name} ${event.properties}")
    }

    fun track(event: events.AnalyticsEvent) {
        Log.d("Analytics", "track ${event.kind} ${event.properties}")
    }

    fun track(event: tracking.TrackingEvent) {
        Log.d("Analytics", "track ${event.kind}")
    }

    fun track(screen: ScreenEvent) {
        Log.d("Analytics", "screen ${screen.screenName}")
    }
}
