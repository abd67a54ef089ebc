// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import app.logging.Logger
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType

/**
 * The view a video tile is drawn into. With no media nothing is drawn: frames handed to [a] are
 * dropped and [c] has no render state to release.
 */
class TextureRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextureView(context, attrs) {

    val logger: Logger = Logger.instance

    /** Whether the video is shown mirrored. */
    var isMirrored: Boolean = false
        private set

    fun setMirror(mirror: Boolean) {
        isMirrored = mirror
    }

    /** How frames are scaled into the view. */
    var currentScalingType: VideoScalingType = VideoScalingType.AspectFill
        private set

    fun setScalingType(scalingType: VideoScalingType) {
        currentScalingType = scalingType
    }

    /** Renders one video frame: dropped, as the stand-in draws no video. */
    fun a(frame: Any?) {}

    /** Releases the view's render state; the stand-in keeps none. */
    fun c() {}
}
