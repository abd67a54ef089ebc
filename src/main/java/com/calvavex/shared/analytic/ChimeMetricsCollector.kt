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

    /** The call's feature flags were reported (once a call). */
    var flagStatusTracked = false

    /**
     * The participant left the meeting: [fromWaitingRoom] as the host ended it, a clinician
     * ([isClinician]) or not, while in the meeting's media ([isInMeeting]).
     */
    @Synchronized
    fun trackParticipantLeft(fromWaitingRoom: Boolean, isClinician: Boolean, isInMeeting: Boolean) {
        Log.d(TAG, "participant left fromWaitingRoom=$fromWaitingRoom isClinician=$isClinician isInMeeting=$isInMeeting metrics=$latestMetrics")
    }

    private companion object {
        const val TAG = "ChimeMetrics"
    }
}
