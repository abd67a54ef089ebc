/*
 * Captures the full generic type of ChimeJoinTokensFactory as a Kodein TypeReference for DI
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package telehealth

import com.calvavex.shared.usecase.ConvertBaseConnectionInformationToJoinTokensUseCase as ChimeJoinTokensFactory
import org.kodein.type.TypeReference

class AudioDeviceTypeToken() : TypeReference<ChimeJoinTokensFactory>() {
    constructor(ignored: Int) : this()
}
