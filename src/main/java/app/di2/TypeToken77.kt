/*
 * Kodein type token whose TypeReference supertype fixes ErrorReporter as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import errors.ErrorReporter
import org.kodein.type.TypeReference

class TypeToken77 : TypeReference<ErrorReporter>()
