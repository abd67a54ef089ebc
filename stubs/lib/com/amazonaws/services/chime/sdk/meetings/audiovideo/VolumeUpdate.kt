// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import meeting.AttendeeInfo

/** An attendee's volume level; the stand-in never reports one. */
data class VolumeUpdate(val attendeeInfo: AttendeeInfo, val volumeLevel: Int)
