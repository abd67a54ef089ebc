package api

import com.calvavex.shared.network.model.LogsRequest
import com.calvavex.shared.network.model.RatingRequest
import com.calvavex.shared.network.model.StartMeetingRequest
import com.calvavex.shared.network.model.StartMeetingRoomResponse
import com.calvavex.shared.network.model.TokenResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The telehealth server's REST API (Retrofit, Gson with snake_case names).
 */
interface ApiService {
    /** What the telehealth link [token] opens: its room, appointment and clinician. */
    @GET("api/v1/links/{token}")
    suspend fun getConnectionInformation(@Path("token") token: String): TokenResponse

    /** Joins the meeting of the request's room; refused (403, code 105) when the room is full. */
    @POST("api/v1/meetings")
    suspend fun startMeetingRoom(@Body request: StartMeetingRequest): StartMeetingRoomResponse

    /** Sends a batch of log entries about the participant's meeting to the server's logs. */
    @POST("api/v1/logs")
    suspend fun uploadLogs(@Body request: LogsRequest)

    /** Ends the meeting [meetingId] for everyone in it (the body says `stop`); answered with 204. */
    @PATCH("api/v1/meetings/{meetingId}")
    suspend fun stopMeeting(@Path("meetingId") meetingId: String, @Body reqBody: Map<String, @JvmSuppressWildcards Any>)

    /** Starts (`recording` true) or stops recording the meeting [meetingId]; answered with 204. */
    @PATCH("api/v1/meetings/{meetingId}")
    suspend fun setRecording(@Path("meetingId") meetingId: String, @Body reqBody: Map<String, @JvmSuppressWildcards Any>)

    /** Sends a call's rating (stars and the issues picked) to the server's call ratings. */
    @POST("api/v1/ratings")
    suspend fun sendRating(@Body request: RatingRequest)
}
