/*
 * Super type token whose generic argument lets Kodein resolve LockStateHolder at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package di.typetokens

import lockstate.LockStateHolder
import org.kodein.type.TypeReference

class AdapterTypeToken() : TypeReference<LockStateHolder>() {
    constructor(i: Int) : this()
}
