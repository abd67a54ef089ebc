package app.di6

import app.documents5.DocumentService
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing keeps DocumentService as a type argument past erasure.
 */
class ViewItemTypeToken : TypeReference<DocumentService>()
