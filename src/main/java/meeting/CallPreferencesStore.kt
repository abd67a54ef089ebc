package meeting

import android.content.SharedPreferences
import app.call.ui.CallPreferencesUiState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The call's own preferences while it runs (the audio devices to choose from, the chat overlay,
 * noise suppression); the switches are kept in [preferences], the call's stored settings, and
 * [reset] brings back what they hold when the call is released.
 */
class CallPreferencesStore(val preferences: SharedPreferences) {
    val state = MutableStateFlow(stored())

    fun reset() {
        state.value = stored()
    }

    private fun stored() = CallPreferencesUiState(
        emptyList(),
        chatOverlayEnabled = preferences.getBoolean("needChatMessagePreview", true),
        noiseSuppressionEnabled = preferences.getBoolean("noiseSuppressionEnabled", false),
    )
}
