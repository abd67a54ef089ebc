/*
 * Kodein type token whose TypeReference supertype fixes StartMeetingUseCase as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.meeting2.StartMeetingUseCase
import org.kodein.type.TypeReference

class TypeToken16 : TypeReference<StartMeetingUseCase>()
