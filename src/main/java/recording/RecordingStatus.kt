package recording

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the call is being recorded, as the telehealth server last confirmed it: the recording use
 * cases set it, the screens read it (one per app, so whichever screen started the recording, all see it).
 */
class RecordingStatus {
    private val recording = MutableStateFlow(false)
    val isRecording: StateFlow<Boolean> get() = recording

    fun update(isRecording: Boolean) {
        recording.value = isRecording
    }
}
