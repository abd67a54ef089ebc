/*
 * Holds the server's token payload, with each property bound to its JSON key by Gson's
 * SerializedName, and reduces it to the smaller connection record used elsewhere.
 */
package com.calvavex.shared.network.model

import com.google.gson.annotations.SerializedName
import com.calvavex.shared.models.BaseConnectionInformation

/**
 * The JSON keys in the annotations set the wire format, so renaming a Kotlin property is harmless
 * while editing an annotation string changes which field Gson reads.
 */
data class TokenResponse(
    @SerializedName("room_id") val roomId: String,
    @SerializedName("start_time") val appointmentStartTime: String,
    @SerializedName("clinician_id") val clinicianId: Int,
    @SerializedName("clinician_full_name") val clinicianFullName: String? = null,
    @SerializedName("practice_id") val practiceId: Int,
    @SerializedName("feature_th_clinician_auth") val featureTHAuthEnabled: Boolean = false,
    @SerializedName("settings") val hostSettings: HostSettings? = null,
    @SerializedName("appointment_id") val appointmentId: Long,
    @SerializedName("feature_ai_notetaker") val featureAiNoteTakerEnabled: Boolean = false,
    @SerializedName("feature_ai_notetaker_v2") val featureAiNoteTakerV2Enabled: Boolean = false,
    @SerializedName("subscription_plan") val currentPractitionerPlan: String,
    @SerializedName("clinician_count") val cliniciansCount: Int,
    @SerializedName("account_uuid") val clinicianAccountUuid: String,
    @SerializedName("calvavex_user") val isCalvaVexUser: Boolean,
    @SerializedName("feature_ai_notetaker_live_transcription_v1") val featureNoteTakerVLiveTranscription: Boolean = false,
) {
    /**
     * Arguments are positional: roomId and appointmentStartTime are both Strings, so a reordered
     * constructor would swap them silently. Practice, plan, settings and feature flags are
     * dropped, and the last argument is always an empty string.
     */
    fun convertToBaseConnectionInformation() = BaseConnectionInformation(
        roomId,
        appointmentStartTime,
        clinicianId,
        clinicianFullName,
        appointmentId,
        ""
    )
}
