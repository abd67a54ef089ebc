/*
 * Captures StringProvider, from the strings package, as a Kodein TypeReference whose superType
 * keeps the generic type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein.bindings

import strings.StringProvider
import org.kodein.type.TypeReference

class MeetingSessionTypeToken : TypeReference<StringProvider>()
