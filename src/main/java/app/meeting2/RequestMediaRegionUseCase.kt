/*
 * Sends a GET to a fixed endpoint and returns the "region" string from its JSON reply as
 * ResourceSuccess. The OkHttp callback is bridged into a cancellable coroutine, so cancelling the
 * caller also cancels the HTTP call. Network errors, non-2xx responses and bodies without a
 * readable region all become ResourceFailure with a GenericError instead of throwing.
 */
package app.meeting2

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient as D_2
import okhttp3.Request
import okhttp3.Response as P_2
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import app.resources.GenericError
import app.resources.ResourceFailure
import app.resources.ResourceResult
import app.resources.ResourceSuccess
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class RequestMediaRegionUseCase(private val httpClient: D_2) {
    suspend fun fetchNearestRegion(): ResourceResult {
        try {
            val requestBuilder = Request.Builder()
            requestBuilder.method("GET", null)
            requestBuilder.url("https://nearest-media-region.l.chime.aws")
            val call = httpClient.newCall(requestBuilder.build())
            // onFailure resumes with the IOException, which the outer catch turns into a failure.
            val responseHttp = suspendCancellableCoroutine<P_2> { continuation ->
                continuation.invokeOnCancellation { call.cancel() }
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
                    override fun onResponse(call: Call, response: P_2) = continuation.resume(response)
                })
            }

            try {
                if (responseHttp.isSuccessful) {
                    // Example: the body {"region":"eu-west-1"} gives ResourceSuccess("eu-west-1");
                    // a body without region makes getString throw, and the catch below turns that
                    // into a failure.
                    return ResourceSuccess(JSONObject(responseHttp.body!!.string()).getString("region"))
                } else {
                    responseHttp.close()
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
            return ResourceFailure(error = GenericError(e.localizedMessage))
        }
    }
}
