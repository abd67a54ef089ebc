/*
 * Subclasses Kodein's TypeReference so the AuthRecordRepository type is captured for type-keyed
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types6

import storage.realm.AuthRecordRepository
import org.kodein.type.TypeReference

internal class SessionTypeToken : TypeReference<AuthRecordRepository>()
