package app.meeting2

import Cj.D_2
import Cj.G_2
import Cj.H_2
import Cj.P_2
import Dj.a_2
import Hj.o_2
import app.resources.GenericError
import app.resources.ResourceFailure
import app.resources.ResourceResult
import app.resources.ResourceSuccess
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class RequestMediaRegionUseCase(private val httpClient: D_2) {
    /**
     * Returns the region string as ResourceSuccess; any exception becomes a ResourceFailure with
     * its message.
     */
    suspend fun fetchNearestRegion(): ResourceResult {
        try {
            val requestBuilder = G_2()
            requestBuilder.d("GET", null)
            requestBuilder.f("https://nearest-media-region.l.chime.aws")
            val call = o_2(httpClient, H_2(requestBuilder), false)
            // Suspends until the callback resumes; cancelling the coroutine also calls cancel on
            // the call.
            val responseHttp = suspendCancellableCoroutine<P_2> { continuation ->
                continuation.invokeOnCancellation { call.cancel() }
                call.c(a_2(continuation))
            }

            try {
                if (responseHttp.f0) {
                    // Expects a JSON body with a string field region; bad JSON or a missing field
                    // throws and is caught below.
                    return ResourceSuccess(JSONObject(responseHttp.C.string()).getString("region"))
                } else {
                    return ResourceFailure(
                        error = GenericError("failed to receive nearest region info")
                    )
                }
            } catch (e: Exception) {
                return ResourceFailure(
                    error = GenericError(
                        e.localizedMessage
                    )
                )
            }
        } catch (e: Exception) {
            return ResourceFailure(error = GenericError(message = e.localizedMessage))
        }
    }
}
