// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

/** How a video frame is scaled into its render view. */
enum class VideoScalingType {
    /** The whole frame fills the view, cropped to the view's shape. */
    AspectFill,

    /** The whole frame shows inside the view, letterboxed to the frame's shape. */
    AspectFit,
}
