/*
 * Captures CptCodeRepository as a Kodein TypeReference; the Int argument is ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import org.kodein.type.TypeReference

class CptCodeRepositoryKeyToken() : TypeReference<CptCodeRepository>() {
    constructor(i: Int) : this()
}
