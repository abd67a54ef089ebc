/*
 * Kodein type token that captures the full generic type of LocalDataStore.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein

import app.data.repository.LocalDataStore
import org.kodein.type.TypeReference

class TypeTokenFive : TypeReference<LocalDataStore>()
