/*
 * Captures EnvironmentRepository as a Kodein TypeReference; the Int argument is ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import org.kodein.type.TypeReference

class CptCodeRepositoryTypeToken() : TypeReference<EnvironmentRepository>() {
    constructor(i: Int) : this()
}
