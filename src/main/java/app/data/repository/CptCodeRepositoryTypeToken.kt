package app.data.repository

import org.kodein.type.TypeReference

/**
 * Reifies EnvironmentRepository for Kodein lookups; the Int constructor ignores its argument.
 */
class CptCodeRepositoryTypeToken() : TypeReference<EnvironmentRepository>() {
    constructor(i: Int) : this()
}
