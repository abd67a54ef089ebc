/*
 * A Kodein type token that captures the storage.realm AuthRecordRepository type for container
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import org.kodein.type.TypeReference
import storage.realm.AuthRecordRepository

class TypeTokenAuthRecordRepository : TypeReference<AuthRecordRepository>()
