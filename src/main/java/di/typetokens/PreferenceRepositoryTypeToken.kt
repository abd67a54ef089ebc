package di.typetokens

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing captures the IPreferenceRepository type for Kodein; the Int argument is ignored.
 */
class PreferenceRepositoryTypeToken() : TypeReference<IPreferenceRepository>() {
    constructor(i: Int) : this()
}
