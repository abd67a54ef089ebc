/*
 * Throttles meeting metric reporting so that at most one log goes out per 30 seconds. A call
 * inside the window only adds its metrics to the running aggregate and counts a sample. The first
 * call after the window averages the Double sums and sends one metricsDidReceive envelope through
 * ApiService. lastFlushMillis, aggregatedMetrics and sampleCount carry state from one call to the
 * next.
 */
package app.analytics

import api.ApiService
import com.calvavex.shared.network.model.LogsRequest
import java.util.concurrent.TimeUnit
import analytics2.EventEnvelope
import meeting.MeetingAttendeeKey
import metrics.MeetingMetricKey
import prefs.AppInfo

class MeetingMetricsReporter(
    private val api: ApiService,
    private val appInfoHelper: AppInfo,
) {
    /**
     * Starting at 0 makes the first call pass the 30-second check at once, so it sends with no
     * metrics.
     */
    private var lastFlushMillis: Long = 0
    private val aggregatedMetrics = mutableMapOf<MeetingMetricKey, Any>()
    private var sampleCount = 0

    suspend fun flush(
        eventMetricsAttributes: Map<MeetingMetricKey, Any>,
        meetingAttributes: Map<MeetingAttendeeKey, Any>,
        externalMeetingId: String,
    ) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastFlushMillis < TimeUnit.SECONDS.toMillis(30)) {
            sampleCount++
            eventMetricsAttributes.forEach { (k, v) ->
                val existingValue = aggregatedMetrics[k]
                // Only Double values are summed. A repeated non-Double key keeps its first value,
                // and a Double meeting a non-Double is dropped.
                if (existingValue != null) {
                    if (v is Double && existingValue is Double) {
                        aggregatedMetrics[k] = existingValue + v
                    }
                } else {
                    aggregatedMetrics[k] = v
                }
            }
            return
        }
        lastFlushMillis = currentTimeMillis

        val payload = mutableMapOf<String, Any?>()
        val averagedMetricsForFlush =
            aggregatedMetrics.mapValues { (_, value) ->
                if (value is Double) {
                    // Example: three samples of 2.0, 4.0 and 6.0 sum to 12.0 and are sent as 4.0.
                    // Division by zero cannot happen, because keys are added only in calls that
                    // also raise sampleCount.
                    value / sampleCount
                } else {
                    value
                }
            }
        payload +=
            averagedMetricsForFlush.mapKeys { (key, _) ->
                when (key) {
                    // Four keys are renamed for the wire; every other key is sent under its enum
                    // name.
                    MeetingMetricKey.audioReceivePacketLossPercent -> "audioPacketLossPercent"
                    MeetingMetricKey.videoSendBitrate -> "videoUpstreamBitrate"
                    MeetingMetricKey.videoSendPacketLossPercent -> "videoUpstreamPacketLossPercent"
                    MeetingMetricKey.videoSendRttMs -> "videoUpstreamRoundTripTimeMs"
                    else -> key.name
                }
            }
        // Only attendeeId is copied from meetingAttributes, keyed by its enum name.
        payload +=
            meetingAttributes
                .filterKeys { it == MeetingAttendeeKey.attendeeId }
                .mapKeys { it.key.name }
        payload["externalMeetingId"] = externalMeetingId
        payload +=
            mapOf(
                "browserName" to appInfoHelper.browserName,
                "browserVersion" to appInfoHelper.browserVersion,
            )

        api.sendLogs(LogsRequest(listOf(EventEnvelope("metricsDidReceive", payload))))
        // The reset runs after sendLogs returns. If sendLogs throws, the aggregate and count are
        // kept for the next flush.
        aggregatedMetrics.clear()
        sampleCount = 0
    }
}
