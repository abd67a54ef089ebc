/*
 * Stops a meeting by sending its id together with stop = true and returns ResourceSuccess when the
 * call completes. Any other thrown error becomes a ResourceFailure carrying the exception message.
 */
package app.meeting2

import api.ApiService
import app.resources.GenericError
import app.resources.ResourceFailure
import app.resources.ResourceResult
import app.resources.ResourceSuccess
import retrofit2.HttpException

class StopMeetingUseCase(private val apiClient: ApiService) {
    /**
     * Stops the meeting by id.
     */
    suspend fun stopMeeting(meetingId: String): ResourceResult {
        return try {
            // The id is passed both as the meetingId argument and again inside the body map.
            apiClient.stopMeeting(
                meetingId = meetingId,
                reqBody = mapOf(
                    Pair(
                        "meetingId",
                        meetingId
                    ),
                    Pair(
                        "stop",
                        true
                    )
                )
            )
            ResourceSuccess(Unit)
        } catch (e: Throwable) {
            // A 204 surfaced as an HttpException still means the meeting was stopped
            if (e is HttpException && e.code() == 204) {
                ResourceSuccess(Unit)
            } else {
                ResourceFailure(
                    GenericError(
                        e.message
                    )
                )
            }
        }
    }
}
