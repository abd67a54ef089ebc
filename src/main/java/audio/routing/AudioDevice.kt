/*
 * Describes an audio or video device by label, type and optional address, with a fixed rank
 * derived from its type.
 */
package audio.routing

data class AudioDevice(val label: String,
                       val type: MediaDeviceType,
                       val address: String?)  {

    /**
     * Bluetooth gets 0, wired and USB headsets tie at 1, then the speaker, handset and cameras run
     * up to 6, and any other type gets 99.
     */
    val sortPriority: Int =  when (type) {
        MediaDeviceType.AUDIO_BLUETOOTH        -> 0
        MediaDeviceType.AUDIO_WIRED_HEADSET    -> 1
        MediaDeviceType.AUDIO_USB_HEADSET      -> 1
        MediaDeviceType.AUDIO_BUILTIN_SPEAKER  -> 2
        MediaDeviceType.AUDIO_HANDSET          -> 3
        MediaDeviceType.VIDEO_FRONT_CAMERA     -> 4
        MediaDeviceType.VIDEO_BACK_CAMERA      -> 5
        MediaDeviceType.VIDEO_EXTERNAL_CAMERA  -> 6
        else                                   -> 99
    }

    /**
     * Only the label is printed, so type and address never appear in the string form.
     */
    override fun toString() = label
}
