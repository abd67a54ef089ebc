/*
 * Captures the ChatProvider type as a Kodein type reference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting.session

import app.telehealth.waitingroom.ChatProvider

class ParticipantStateType : org.kodein.type.TypeReference<ChatProvider>()
