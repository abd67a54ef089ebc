package app.di6

import documents.mapping.DocumentRequestMapper
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing keeps DocumentRequestMapper as a type argument past erasure.
 */
class DocumentAdapterItemFactoryTypeToken : TypeReference<DocumentRequestMapper>()
