// A stand-in for the Amazon Chime SDK for Android (its media client), which no registry here serves: plain, no network, no media.
package com.xodee.client.audio.audioclient;

/** Describes the app and the device to the audio client. */
public final class AppInfo {
    private final String[] values;

    public AppInfo(String a, String b, String c, String d, String e, String sdkName, String f, String g) {
        this.values = new String[] {a, b, c, d, e, sdkName, f, g};
    }

    @Override
    public String toString() {
        return "AppInfo" + java.util.Arrays.toString(values);
    }
}
