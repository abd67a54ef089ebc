package com.calvavex.shared.analytic

import android.util.Log
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAttributes
import com.amazonaws.services.chime.sdk.meetings.analytics.EventName
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric

/**
 * Collects the meeting's media metrics (the latest value of each, [latestMetrics]) and its meeting
 * events, and reports them and a participant's leaving to the log, where the call's analytics go.
 */
class ChimeMetricsCollector {
    val latestMetrics: MutableMap<ObservableMetric, Any> = mutableMapOf()

    @Synchronized
    fun onMetricsReceived(metrics: Map<ObservableMetric, Any>) {
        latestMetrics.putAll(metrics)
    }

    fun onEventReceived(name: EventName, attributes: EventAttributes) {
        Log.d(TAG, "meeting event $name $attributes")
    }

    /**
     * The participant left the meeting: [removed] by the host, [meetingEnded] for everyone, or on
     * their own with a session running ([hadSession]).
     */
    fun trackParticipantLeft(removed: Boolean, meetingEnded: Boolean, hadSession: Boolean) {
        Log.d(TAG, "participant left removed=$removed meetingEnded=$meetingEnded hadSession=$hadSession metrics=$latestMetrics")
    }

    private companion object {
        const val TAG = "ChimeMetrics"
    }
}
