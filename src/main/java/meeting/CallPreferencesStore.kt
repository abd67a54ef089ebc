package meeting

import app.call.ui.CallPreferencesUiState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The call's own preferences while it runs (the audio devices to choose from, the chat overlay,
 * noise suppression); [reset] brings back the defaults when the call is released.
 */
class CallPreferencesStore {
    val state = MutableStateFlow(DEFAULT)

    fun reset() {
        state.value = DEFAULT
    }

    private companion object {
        val DEFAULT = CallPreferencesUiState(emptyList(), chatOverlayEnabled = true, noiseSuppressionEnabled = false)
    }
}
