/*
 * Builds an array indexed by MediaDeviceType ordinal so a switch can branch on fixed case numbers:
 * handset 1, built-in speaker 2, Bluetooth 3, wired headset 4.
 */
package app.meeting3;

import audio.routing.MediaDeviceType;

// Maps audio device types to switch case indices.
public abstract class AudioRouteMap {
    public static final int[] $SwitchMap$audio$AudioDeviceType;

    static {
        // Sized to the enum's runtime value count; any type not assigned below keeps 0 and matches
        // no case.
        int[] mapping = new int[MediaDeviceType.values().length];
        // Each NoSuchFieldError catch lets a constant absent at runtime keep slot 0 instead of
        // failing class initialization.
        try {
            mapping[MediaDeviceType.AUDIO_HANDSET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MediaDeviceType.AUDIO_BUILTIN_SPEAKER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MediaDeviceType.AUDIO_BLUETOOTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MediaDeviceType.AUDIO_WIRED_HEADSET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$audio$AudioDeviceType = mapping;
    }
}
