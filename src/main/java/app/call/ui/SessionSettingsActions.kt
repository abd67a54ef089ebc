package app.call.ui

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import meeting.THMeetingController

/**
 * The call's settings as its session keeps them: the audio devices to choose from, the chat
 * preview and noise suppression, and whether the settings are open.
 */
val THMeetingController.sessionSettingsFlow: StateFlow<CallPreferencesUiState>
    get() = callPreferencesState

/** The session's state (its connection decides whether the audio device can be changed). */
val THMeetingController.sessionStateFlow: StateFlow<SessionState>
    get() = sessionState

/**
 * Applies what the user did in the call's settings: the chosen audio device goes to the meeting's
 * media session, the switches are kept in the call's stored settings.
 */
fun THMeetingController.process(event: SessionEvent) {
    val preferences = getSettingsPrefsStore().state
    when (event) {
        SessionEvent.ShowSessionSettings -> preferences.update { it.copy(isShown = true) }
        SessionEvent.HideSessionSettings -> preferences.update { it.copy(isShown = false) }
        is SessionEvent.ChatPreviewToggled -> {
            getSettingsPrefsStore().preferences.edit().putBoolean("needChatMessagePreview", event.enabled).apply()
            preferences.update { it.copy(chatOverlayEnabled = event.enabled) }
        }
        is SessionEvent.NoiseSuppressionToggled -> {
            getSettingsPrefsStore().preferences.edit().putBoolean("noiseSuppressionEnabled", event.enabled).apply()
            preferences.update { it.copy(noiseSuppressionEnabled = event.enabled) }
        }
        is SessionEvent.AudioDeviceSelected -> onAudioDeviceSelected(event.device)
    }
}
