/*
 * Captures the StringResourceProvider type as a Kodein type reference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting.session

import app.resources.StringResourceProvider

class ChatMessageType : org.kodein.type.TypeReference<StringResourceProvider>()
