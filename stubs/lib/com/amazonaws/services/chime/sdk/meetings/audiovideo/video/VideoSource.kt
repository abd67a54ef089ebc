// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

/** Where local video comes from, handed to [com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade.startLocalVideo]. */
interface VideoSource
