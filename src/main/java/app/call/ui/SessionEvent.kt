package app.call.ui

/**
 * What the user does in the call's settings, as the session view model processes it.
 */
sealed class SessionEvent {
    /** The settings were opened. */
    object ShowSessionSettings : SessionEvent()

    /** The settings' close button was tapped. */
    object HideSessionSettings : SessionEvent()

    /** Chat messages are (or are no longer) previewed over the video. */
    data class ChatPreviewToggled(val enabled: Boolean) : SessionEvent()

    /** The microphone's noise suppression was switched on or off. */
    data class NoiseSuppressionToggled(val enabled: Boolean) : SessionEvent()

    /** The user picked the audio device the call plays through. */
    data class AudioDeviceSelected(val device: AudioDeviceViewState) : SessionEvent()
}
