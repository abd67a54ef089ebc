// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy

/** The policy an active speaker observer is registered with; with no audio it decides nothing. */
class DefaultActiveSpeakerPolicy
