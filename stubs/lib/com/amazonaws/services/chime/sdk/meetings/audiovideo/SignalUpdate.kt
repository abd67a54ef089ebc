// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import meeting.AttendeeInfo

/** An attendee's signal strength; the stand-in never reports one. */
data class SignalUpdate(val attendeeInfo: AttendeeInfo, val signalStrength: Int)
