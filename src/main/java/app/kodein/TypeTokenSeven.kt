/*
 * Kodein type token that captures the full generic type of UserRepository.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein

import app.data.repository.UserRepository
import org.kodein.type.TypeReference

class TypeTokenSeven : TypeReference<UserRepository>()
