// A stand-in for the Amazon Chime SDK for Android, which no registry here serves: plain, no network, no media.
package com.amazonaws.services.chime.sdk.meetings.analytics

/** Attributes of a meeting event, by name (for example "meetingStatus"). */
typealias EventAttributes = Map<String, Any>
