/*
 * Kodein type token whose TypeReference supertype fixes ChimeSessionConfigMapper as the captured
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.meeting2.ChimeSessionConfigMapper
import org.kodein.type.TypeReference

class TypeToken31 : TypeReference<ChimeSessionConfigMapper>()
