/*
 * Kodein TypeReference subclass that captures DocumentRepository as its generic type argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package documents.viewall.upload

import org.kodein.type.TypeReference
import app.data.repository.DocumentRepository

class DocumentRepositoryToken : TypeReference<DocumentRepository>()
