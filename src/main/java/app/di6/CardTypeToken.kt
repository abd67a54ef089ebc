package app.di6

import app.data.repository.DocumentRepository
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing keeps DocumentRepository as a type argument past erasure.
 */
class CardTypeToken : TypeReference<DocumentRepository>()
