/*
 * Starts a meeting room through the API, first looking up the nearest media region and sending it
 * in the start request. A failed lookup does not stop the start, because the request is then sent
 * with a null region. Any error from the start call is turned into a failure by
 * errorParser.toFailure.
 */
package app.meeting2

import api.ApiService
import api.ApiSocketService
import app.resources.ResourceFailure
import app.resources.ResourceResult
import app.resources.ResourceSuccess
import com.calvavex.shared.network.model.StartMeetingRequest

class StartMeetingUseCase(
    private val apiClient: ApiService,
    private val errorParser: ApiSocketService,
    private val requestMediaRegionUseCase: RequestMediaRegionUseCase
) {
    suspend fun startMeeting(
        enableIncompatibleBrowsers: Boolean,
        meetingCode: String,
        meetingLocationId: String
    ): ResourceResult {
        val result = requestMediaRegionUseCase.fetchNearestRegion()
        // Any result other than ResourceSuccess gives a null region.
        val region = (result as? ResourceSuccess)?.data as String?
        return try {
            ResourceSuccess(
                apiClient.startMeetingRoom(
                    StartMeetingRequest(
                        enableIncompatibleBrowsers,
                        region,
                        meetingCode,
                        meetingLocationId
                    )
                )
            )
        } catch (error: Throwable) {
            ResourceFailure(error = errorParser.toFailure(error))
        }
    }
}
