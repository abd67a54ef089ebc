package app.di.types6

import storage.realm.AuthRecordRepository
import org.kodein.type.r_2 as TypeReference

/**
 * Kodein type token that captures AuthRecordRepository for binding and retrieval lookups.
 */
internal class SessionTypeToken : TypeReference<AuthRecordRepository>()
