/*
 * Subclasses Kodein's TypeReference so its generic superclass holds DocumentRepository as a type
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di6

import app.data.repository.DocumentRepository
import org.kodein.type.TypeReference

class CardTypeToken : TypeReference<DocumentRepository>()
