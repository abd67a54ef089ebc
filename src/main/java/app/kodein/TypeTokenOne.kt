/*
 * Kodein type token that captures the full generic type of CardDataStore.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein

import app.data.store.CardDataStore
import org.kodein.type.TypeReference

class TypeTokenOne : TypeReference<CardDataStore>()
