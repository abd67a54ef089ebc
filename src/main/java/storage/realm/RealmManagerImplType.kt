/*
 * Kodein type token capturing RealmManagerImpl; the Int constructor delegates to this().
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package storage.realm

import org.kodein.type.TypeReference

class RealmManagerImplType() : TypeReference<RealmManagerImpl>() {
    constructor(ignored: Int) : this()
}
