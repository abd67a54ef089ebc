/*
 * A Kodein type token that captures DocumentRepository for container lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import org.kodein.type.TypeReference

class TypeTokenDocumentRepository : TypeReference<DocumentRepository>()
