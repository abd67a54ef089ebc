package app.data.repository

import org.kodein.type.TypeReference

/**
 * Kodein type token that keeps LocalDataStore as a runtime-visible type argument.
 */
internal class RealmTypeToken : TypeReference<LocalDataStore>() {

}
