// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice

/** A camera the app captures local video from; [device] is the camera in use, null while stopped. */
interface CameraCaptureSource : VideoSource {
    val device: MediaDevice?

    fun start()

    fun stop()

    /** Captures from the other camera (front and back take turns). */
    fun switchCamera()
}
