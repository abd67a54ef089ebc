/*
 * Kodein type token capturing ConvertBaseConnectionInformationToJoinTokensUseCase, imported here
 * under the alias ChimeJoinTokensFactory, through TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import com.calvavex.shared.usecase.ConvertBaseConnectionInformationToJoinTokensUseCase as ChimeJoinTokensFactory
import org.kodein.type.TypeReference

class TypeToken34 : TypeReference<ChimeJoinTokensFactory>()
