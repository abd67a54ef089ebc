package app.kodein

import app.data.repository.ContactRepository
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing captures ContactRepository as a generic type token for Kodein.
 */
class TypeTokenSix : TypeReference<ContactRepository>()
