package mixpanel

import app.documents.DocumentRequestOptions
import android.util.Log
import com.calvavex.clients.settings.IPreferenceRepository

/**
 * Product analytics: records the events the screens report. No analytics service can be reached
 * here, so events are written to the log.
 */
class MixpanelTracker {
    fun track(event: Any) {
        Log.d("Analytics", "track $event")
    }

    fun identify(id: String?) {
        Log.d("Analytics", "identify $id")
    }

    fun updateProfile(event: Any) {
        Log.d("Analytics", "profile $event")
    }
}

class TrackMixpanelUseCase(val mixpanelTracker: MixpanelTracker, val preferenceRepository: IPreferenceRepository) {

    val tracker: MixpanelTracker get() = mixpanelTracker

    /**
     * The signed-in client's properties, for the events that follow.
     */
    fun refreshUserProperties() = mixpanelTracker.updateProfile("client ${preferenceRepository.currentClientId}")

    fun trackResetPassword(isEmailError: Boolean) = mixpanelTracker.track("reset password, e-mail error: $isEmailError")

    fun trackGoogleLogin(isSuccess: Boolean) = mixpanelTracker.track("Google sign-in, success: $isSuccess")

    /**
     * The client sent (completed) the document request [documentId], of [type], named [documentName].
     */
    fun trackDocumentSent(documentId: String, type: DocumentRequestOptions, documentName: String) =
        mixpanelTracker.track(mapOf("event" to "document sent", "id" to documentId, "type" to type.name, "name" to documentName))

    /**
     * The client opened the document request [documentId], of [type], named [documentName].
     */
    fun trackDocumentViewed(documentId: String, type: DocumentRequestOptions, documentName: String) =
        mixpanelTracker.track(mapOf("event" to "document viewed", "id" to documentId, "type" to type.name, "name" to documentName))
}
