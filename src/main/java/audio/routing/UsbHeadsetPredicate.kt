/*
 * True only for devices whose type is AUDIO_USB_HEADSET; label and address are ignored.
 */
package audio.routing

val UsbHeadsetPredicate: (audioDeviceInfo: AudioDevice) -> Boolean = { deviceInfo ->
    deviceInfo.type == MediaDeviceType.AUDIO_USB_HEADSET
}
