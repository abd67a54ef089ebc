/*
 * Extends Kodein's TypeReference with IPreferenceRepository as the argument; the Int constructor
 * just delegates to the no-argument one.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.addcard

import com.calvavex.clients.settings.IPreferenceRepository
import org.kodein.type.TypeReference as r_2

class PreferenceRepositoryTypeToken() : r_2<IPreferenceRepository>() {
    constructor(i: Int) : this()
}
