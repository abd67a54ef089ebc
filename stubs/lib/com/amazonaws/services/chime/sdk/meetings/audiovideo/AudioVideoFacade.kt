// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.DefaultActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessageObserver

/** A meeting session's audio, video, devices and attendees, and the observers of each. */
interface AudioVideoFacade {
    fun start()
    fun stop()

    fun addAudioVideoObserver(observer: AudioVideoObserver)
    fun removeAudioVideoObserver(observer: AudioVideoObserver)
    fun addRealtimeObserver(observer: RealtimeObserver)
    fun removeRealtimeObserver(observer: RealtimeObserver)
    fun addVideoTileObserver(observer: VideoTileObserver)
    fun removeVideoTileObserver(observer: VideoTileObserver)
    fun addEventAnalyticsObserver(observer: EventAnalyticsObserver)
    fun removeEventAnalyticsObserver(observer: EventAnalyticsObserver)
    fun addMetricsObserver(observer: MetricsObserver)
    fun removeMetricsObserver(observer: MetricsObserver)
    fun addDeviceChangeObserver(observer: DeviceChangeObserver)
    fun removeDeviceChangeObserver(observer: DeviceChangeObserver)
    /**
     * The policy is typed as DefaultActiveSpeakerPolicy in this stub, while the SDK's facade takes
     * any ActiveSpeakerPolicy.
     */
    fun addActiveSpeakerObserver(policy: DefaultActiveSpeakerPolicy, observer: ActiveSpeakerObserver)
    fun removeActiveSpeakerObserver(observer: ActiveSpeakerObserver)

    /**
     * This stub only declares receiving data messages; the SDK's facade also declares
     * realtimeSendDataMessage for sending them.
     */
    fun realtimeSubscribeToReceiveDataMessage(topic: String, observer: DataMessageObserver)
    fun realtimeUnsubscribeFromReceiveDataMessage(topic: String)

    /** Mutes the local microphone; true when done. */
    fun realtimeLocalMute(): Boolean
    fun realtimeLocalUnmute(): Boolean

    fun listAudioDevices(): List<MediaDevice>
    fun chooseAudioDevice(mediaDevice: MediaDevice)
    fun getActiveAudioDevice(): MediaDevice?
    fun getActiveCamera(): MediaDevice?

    fun startLocalVideo()

    /** Starts local video captured from [source] (a camera's device is then the active camera). */
    fun startLocalVideo(source: VideoSource)
    fun stopLocalVideo()
    /**
     * This stub accepts only a TextureRenderView, while the SDK's facade accepts any
     * VideoRenderView.
     */
    fun bindVideoView(videoView: TextureRenderView, tileId: Int)
    fun unbindVideoView(tileId: Int)
}
