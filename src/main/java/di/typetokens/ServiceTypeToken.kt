/*
 * Super type token whose generic argument lets Kodein resolve RealmManager at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package di.typetokens

import org.kodein.type.TypeReference
import storage.realm.RealmManager

class ServiceTypeToken() : TypeReference<RealmManager>() {
    constructor(i: Int) : this()
}
