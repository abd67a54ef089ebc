package com.calvavex.shared.network.model

/**
 * Joins the meeting of a room ([meetingCode]) as the participant [meetingLocationId] (the device's
 * id), in the media [region] nearest to it when known.
 */
data class StartMeetingRequest(
    val enableIncompatibleBrowsers: Boolean,
    val region: String?,
    val meetingCode: String,
    val meetingLocationId: String,
)
