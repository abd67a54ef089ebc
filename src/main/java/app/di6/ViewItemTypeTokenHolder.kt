/*
 * Subclasses Kodein's TypeReference so its generic superclass holds DocumentService as a type
 * token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di6

import app.documents5.DocumentService
import org.kodein.type.TypeReference

class ViewItemTypeTokenHolder : TypeReference<DocumentService>()
