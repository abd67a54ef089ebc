/*
 * Kodein TypeReference subclass that captures DocumentsLoader as its generic type argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package documents.viewall.upload

import app.documents.list.DocumentsLoader
import org.kodein.type.TypeReference

class DocumentsLoaderTokenA : TypeReference<DocumentsLoader>()
