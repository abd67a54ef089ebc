package app.kodein

import app.data.repository.UserRepository
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing captures UserRepository as a generic type token for Kodein.
 */
class TypeTokenSeven : TypeReference<UserRepository>()
