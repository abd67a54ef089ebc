package app.meeting.session

import androidx.lifecycle.ViewModel

/**
 * The local participant's side of the call: what publishes this device's camera and microphone
 * into the meeting.
 */
abstract class PublisherModel : ViewModel()
