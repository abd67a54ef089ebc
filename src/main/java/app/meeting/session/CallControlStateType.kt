/*
 * Captures the MeetingEventTracker type as a Kodein type reference.
 */
package app.meeting.session

import app.analytics.MeetingEventTracker

class CallControlStateType : org.kodein.type.TypeReference<MeetingEventTracker>()
