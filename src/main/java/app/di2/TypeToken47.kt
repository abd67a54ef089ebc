/*
 * Kodein type token whose TypeReference supertype fixes LogSink as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import logging.LogSink
import org.kodein.type.TypeReference

class TypeToken47 : TypeReference<LogSink>()
