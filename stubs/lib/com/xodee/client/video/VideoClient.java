// A stand-in for the Amazon Chime SDK for Android (its media client), which no registry here serves: plain, no network, no media.
package com.xodee.client.video;

import android.content.Context;

/** The native video client: it records whether it sends and receives, and moves no video. */
public class VideoClient {
    private final Object delegate;
    private final Object logListener;
    private final Object eventListener;
    private boolean sending;
    private boolean receiving;

    public VideoClient(Object delegate, Object logListener, Object eventListener) {
        this.delegate = delegate;
        this.logListener = logListener;
        this.eventListener = eventListener;
    }

    public static void javaInitializeGlobals(Context context) {}

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public void setReceiving(boolean receiving) {
        this.receiving = receiving;
    }

    /** The app and device details the video client reports; kept, never sent. */
    public static final class AppDetailedInfo {
        private static String[] details;

        private AppDetailedInfo() {}

        public static void initialize(String a, String b, String c, String d, String e, String sdkName, String f, String g) {
            details = new String[] {a, b, c, d, e, sdkName, f, g};
        }
    }
}
