@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.meeting2.ChimeJoinTokensFactory
import org.kodein.type.TypeReference

/**
 * Same captured type as TypeToken18, but declared as a distinct class.
 */
class TypeToken34 : TypeReference<ChimeJoinTokensFactory>()
