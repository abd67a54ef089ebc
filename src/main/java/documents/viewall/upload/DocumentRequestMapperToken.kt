/*
 * Kodein TypeReference subclass that captures DocumentRequestMapper as its generic type argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package documents.viewall.upload

import documents.mapping.DocumentRequestMapper
import org.kodein.type.TypeReference

class DocumentRequestMapperToken : TypeReference<DocumentRequestMapper>()
