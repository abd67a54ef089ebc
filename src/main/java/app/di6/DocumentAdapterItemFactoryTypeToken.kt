/*
 * Subclasses Kodein's TypeReference so its generic superclass holds DocumentRequestMapper as a
 * type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di6

import documents.mapping.DocumentRequestMapper
import org.kodein.type.TypeReference

class DocumentAdapterItemFactoryTypeToken : TypeReference<DocumentRequestMapper>()
