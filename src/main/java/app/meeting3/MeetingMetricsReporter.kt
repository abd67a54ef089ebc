/*
 * When run as a suspend block, flushes the given metrics to the controller's metrics collector.
 * The session's audio-video object supplies extra data and the controller supplies the external
 * meeting id.
 */
package app.meeting3

import kotlinx.coroutines.CoroutineScope

class MeetingMetricsReporter(
    private val controller: ChimeMeetingController,
    private val metrics: Map<D3.d_2, Any>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val metricsReporter = controller.chimeMetricsCollector.value
        val session = controller.meetingSession
        val media = session.audioVideo as E3.d_2

        val data = (media.X as F6.u_2).t()

        val meetingId = controller.getExternalMeetingId()
        metricsReporter.flush(metrics, data, meetingId)
    }
}
