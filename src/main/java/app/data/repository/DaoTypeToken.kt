/*
 * Captures RealmSession as a Kodein TypeReference, so its generic type survives erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import org.kodein.type.TypeReference
import storage.realm.RealmSession

internal class DaoTypeToken : TypeReference<RealmSession>() {

}
