package app.welsaro

/**
 * Immutable snapshot of the preview screen. Changes are made with copy() and passed to
 * PreviewViewModel.setState.
 */
data class PreviewViewState(
    val appointmentStartTimeFormatted: String,
    val isEarlyJoiner: Boolean,
    val isCameraEnabled: Boolean,
    val isMicEnabled: Boolean,
    val username: String,
    val hideConnectionStatusUpdate: Boolean,
    val isAppointmentHost: Boolean,
    val isAuthenticationFeatureEnabled: Boolean,
    val isAuthenticatedAsClinician: Boolean,
    val isNetworkConnected: Boolean,
    /** The appointment's start as the waiting room shows it, e.g. "Mar 22nd @ 03:05 PM GMT". */
    val formattedStartTime: String = "",
    /** True while the start is more than ten minutes away: joining waits. */
    val isTooEarlyToJoin: Boolean = false,
    /** True when the signed-in telehealth user is the appointment's clinician. */
    val isCurrentClinician: Boolean = false,
    /** Why the name can't be used to join, or null. */
    val nameError: app.validation.NameError? = null,
    /** True from the join tap until the meeting answers. */
    val isJoining: Boolean = false,
    /** Why joining failed (the session's participant limit, no connection, ...), or null. */
    val joinError: app.resources.ResourceState? = null,
    /** The meeting joined, once the server let this participant in. */
    val joinedMeeting: com.calvavex.shared.network.model.StartMeetingRoomResponse? = null
)
