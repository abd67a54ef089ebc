/*
 * Kodein type token whose TypeReference supertype fixes StopMeetingUseCase as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.meeting2.StopMeetingUseCase
import org.kodein.type.TypeReference

class TypeToken10 : TypeReference<StopMeetingUseCase>()
