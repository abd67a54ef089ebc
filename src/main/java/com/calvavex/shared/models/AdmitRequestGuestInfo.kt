package com.calvavex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * A guest asking to be let into the call from the waiting room, as a join request names it: the
 * guest's participant uuid, the socket connection the request came over (an unsubscribe of that
 * connection withdraws it) and the name the guest gave.
 */
data class AdmitRequestGuestInfo(
    @SerializedName("participant_uuid") val participantUuid: String?,
    @SerializedName("connection_uuid") val connectionUuid: String?,
    @SerializedName("name") val name: String?,
) {
    val guestUuid: String? get() = participantUuid
    val guestName: String? get() = name
}
