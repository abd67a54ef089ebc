/*
 * Kodein type token for the aliased join-tokens use case, so lookups can use its full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting3

import com.calvavex.shared.usecase.ConvertBaseConnectionInformationToJoinTokensUseCase as ChimeJoinTokensFactory
import org.kodein.type.TypeReference

class AttendeeTypeToken : TypeReference<ChimeJoinTokensFactory>()
