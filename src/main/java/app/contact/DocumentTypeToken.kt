/*
 * Captures the generic type RealmProvider as a Kodein TypeReference; the Int constructor ignores
 * its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.store.RealmProvider
import org.kodein.type.TypeReference

internal class DocumentTypeToken() : TypeReference<RealmProvider>() {
    constructor(i: Int) : this()
}
