/*
 * Captures the MeetingFeaturesUpdater type as a Kodein type reference.
 */
package app.meeting.session

import app.meeting2.MeetingFeaturesUpdater

class MeetingSessionStateType : org.kodein.type.TypeReference<MeetingFeaturesUpdater>()
