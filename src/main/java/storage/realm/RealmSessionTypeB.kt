/*
 * Captures RealmSession as a Kodein type token; the Int constructor calls this().
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package storage.realm

import org.kodein.type.TypeReference

class RealmSessionTypeB() : TypeReference<RealmSession>() {
    constructor(ignored: Int) : this()
}
