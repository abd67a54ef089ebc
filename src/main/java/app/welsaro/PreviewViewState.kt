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
    val isNetworkConnected: Boolean
)
