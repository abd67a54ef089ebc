// A stand-in for the Amazon Chime SDK for Android (its media client), which no registry here serves: plain, no network, no media.
package com.xodee.client.video;

/** Passes a video source's frames to the video client; with no media there are none to pass. */
public class VideoSourceAdapter {
    /** The adapter's posted step; nothing to do without frames. */
    public static void a(VideoSourceAdapter adapter) {}
}
