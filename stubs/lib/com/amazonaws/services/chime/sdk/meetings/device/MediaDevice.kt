// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.device

import audio.routing.MediaDeviceType

/** An audio or video device of the phone. */
data class MediaDevice(val label: String, val type: MediaDeviceType) {
    /** Where the device's kind sorts among the kinds. */
    val order: Int get() = type.ordinal
}
