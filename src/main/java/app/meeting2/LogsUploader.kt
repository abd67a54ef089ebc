/*
 * Wraps a socket log event's details with the attendee id and meeting code, converts the result to
 * a logs body and uploads it. Any exception from the upload is printed and swallowed, so callers
 * never see a failure.
 */
package app.meeting2

import analytics2.AppointmentPayload
import analytics2.SocketLogEvent
import app.logs.toLogsBody
import api.ApiService
import com.calvavex.shared.network.model.LogsRequest

class LogsUploader(private val apiClient: ApiService) {
    suspend fun sendLogs(meetingCode: String, chimeAttendeeId: String, event: SocketLogEvent) {
        val body = AppointmentPayload(chimeAttendeeId, meetingCode, event.details())
        try {
            apiClient.uploadLogs(LogsRequest(body.toLogsBody()))
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }
}
