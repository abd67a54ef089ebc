/*
 * Kodein type token that captures the full generic type of ContactRepository.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein

import app.data.repository.ContactRepository
import org.kodein.type.TypeReference

class TypeTokenSix : TypeReference<ContactRepository>()
