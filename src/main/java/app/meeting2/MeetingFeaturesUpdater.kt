/*
 * Sends a feature update for a meeting and reports the outcome as ResourceSuccess or
 * ResourceFailure. The body always carries the meeting id and the featureAiNotetakerV2 flag. Any
 * thrown error becomes a failure, except an HTTP 400 whose error list contains an entry with code
 * 409, which is reported as success. Logger2's dispatchStart is called before each normal return.
 */
package app.meeting2

import app.concurrency.di.AppUtils
import app.logging.Logger2
import app.network.ApiService
import app.resources.GenericError
import app.resources.ResourceFailure
import app.resources.ResourceResult
import app.resources.ResourceSuccess
import com.google.gson.Gson
import com.calvavex.shared.usecase.ResponseError
import retrofit2.HttpException

class MeetingFeaturesUpdater(private val apiClient: ApiService) {
    suspend fun enableMeetingFeatures(
        meetingId: String,
        aiPlaybackEnable: Boolean,
        aiTransientTranscriptionEnabled: Boolean
    ): ResourceResult {
        return try {
            val featuresList = mutableListOf(
                Pair(
                    "meetingId",
                    meetingId
                ),
                Pair(
                    "featureAiNotetakerV2",
                    aiPlaybackEnable
                )
            )
            // Only true adds the live transcription key; when the flag is false the key is left
            // out rather than sent as false.
            if (aiTransientTranscriptionEnabled) {
                featuresList.add(
                    Pair(
                        "feature_ai_notetaker_live_transcription_v1",
                        true
                    )
                )
            }
            val reqBody =
                AppUtils.buildJsonBody(*featuresList.toTypedArray<Pair<String, Any>>())
            apiClient.updateFeatures(reqBody)
            Logger2.instance.dispatchStart()
            ResourceSuccess(Unit)
        } catch (e: Throwable) {
            var shouldShowError = true
            // A 400 response whose errors include code 409 is treated as success
            if (e is HttpException && e.code() == 400) {
                // A missing response or error body gives an empty string here.
                val errBodyStr = e.response()?.errorBody()?.string() ?: ""
                val errorArray = Gson().c(
                    ResponseError::class.java,
                    errBodyStr
                ).getErrors()
                // Example: errors with codes [400, 409] leave shouldShowError false and give
                // success; codes [400], an empty list or null give failure.
                if (errorArray == null || errorArray.isEmpty()) {
                    shouldShowError = true
                } else if (errorArray.none {
                        it.code == 409
                    }) {
                    shouldShowError = true
                } else {
                    shouldShowError = false
                }
            }
            if (shouldShowError) {
                Logger2.instance.dispatchStart()
                return ResourceFailure(error = GenericError(e.message))
            }
            Logger2.instance.dispatchStart()
            ResourceSuccess(Unit)
        }
    }
}
