package recording

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

/**
 * The call screen's recording indicator: whether the meeting is being recorded, as the telehealth
 * server last confirmed it to the recording use cases.
 */
class RecordingViewModel(recordingStatus: RecordingStatus) : ViewModel() {
    val isRecording: LiveData<Boolean> = recordingStatus.isRecording.asLiveData()
}
