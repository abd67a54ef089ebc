/*
 * Sends one analytics log for the meeting-start-succeeded and meeting-ended events and ignores
 * every other event. When run as a suspend block, it reads the metrics collector, session event
 * data and external meeting id from the controller. It merges these with the caller's attributes
 * into one named map and posts it through the collector's api.
 */
package app.meeting3

import analytics.AnalyticsEvent
import com.calvavex.shared.network.model.LogsRequest
import kotlinx.coroutines.CoroutineScope

class MeetingEventReporter(
    private val controller: ChimeMeetingController,
    private val meetingEvent: D3.e_2,
    private val extraAttributes: Map<D3.d_2, Any>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val metricsReporter = controller.chimeMetricsCollector.value
        val session = controller.meetingSession
        val eventData = (session.eventAnalyticsController as F6.u_2).t()
        val externalId = controller.getExternalMeetingId()

        if (meetingEvent == D3.e_2.meetingStartSucceeded ||
            meetingEvent == D3.e_2.meetingEnded
        ) {
            val attributes = mutableMapOf<String, Any?>()
            // If a key appears in both maps, the session event data wins, because the right-hand
            // map of + takes precedence.
            val enrichments = extraAttributes + eventData
            attributes.putAll(enrichments.mapKeys { it.key.name })
            // This is set after the enrichments, so it and the two browser fields below overwrite
            // any enrichment with the same name.
            attributes["externalMeetingId"] = externalId
            attributes.putAll(
                mapOf(
                    "browserName" to metricsReporter.appInfoHelper.kind,
                    "browserVersion" to metricsReporter.appInfoHelper.target
                )
            )

            val payload = AnalyticsEvent(meetingEvent.name, attributes)
            val request = LogsRequest(m0.b_2.s(payload))
            metricsReporter.api.sendLogs(request)
        }
    }
}
