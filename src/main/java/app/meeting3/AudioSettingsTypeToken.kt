/*
 * Kodein type token for StartMeetingUseCase, for binding or lookup in DI.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting3

import app.meeting2.StartMeetingUseCase
import org.kodein.type.TypeReference

class AudioSettingsTypeToken : TypeReference<StartMeetingUseCase>()
