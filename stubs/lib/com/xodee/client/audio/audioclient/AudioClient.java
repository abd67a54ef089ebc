// A stand-in for the Amazon Chime SDK for Android (its media client), which no registry here serves: plain, no network, no media.
package com.xodee.client.audio.audioclient;

import java.util.HashMap;
import java.util.Map;

/** The native audio client: it keeps the settings it is sent and plays no audio. 0 means done. */
public class AudioClient {
    private final Map<Integer, Integer> settings = new HashMap<>();
    private boolean voiceFocus;
    private boolean sessionStopped;

    public int sendMessage(int message, int value) {
        settings.put(message, value);
        return 0;
    }

    public int setVoiceFocusNoiseSuppression(boolean enabled) {
        voiceFocus = enabled;
        return 0;
    }

    public int stopSession() {
        sessionStopped = true;
        return 0;
    }
}
