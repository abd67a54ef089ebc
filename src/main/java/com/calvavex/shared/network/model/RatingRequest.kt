package com.calvavex.shared.network.model

/**
 * A rating of a finished call: the room and appointment it was for, the stars (1-5) and the things
 * the participant said could have been better (by name, e.g. video_was_frozen).
 */
data class RatingRequest(
    val roomId: String?,
    val appointmentId: Long?,
    val rating: Int,
    val issues: List<String>,
)
