/*
 * Kodein type token carrying the full SessionCache type for lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting3

import org.kodein.type.TypeReference

class SignalTypeToken : TypeReference<SessionCache>()
