/*
 * Gson-serializable appointment message body whose private source field is always "android" for
 * every instance.
 */
package analytics2

import com.google.gson.annotations.SerializedName

class AppointmentPayload(
    @SerializedName("appointment_token") private val appointmentToken: String,
    @SerializedName("participant_id") private val participantId: String,
    @SerializedName("message") private val message: String
) {
    @SerializedName("source")
    private val source: String = "android"
}
