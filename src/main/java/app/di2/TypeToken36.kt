/*
 * Kodein type token whose TypeReference supertype fixes LogsUploader as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.meeting2.LogsUploader
import org.kodein.type.TypeReference

class TypeToken36 : TypeReference<LogsUploader>()
