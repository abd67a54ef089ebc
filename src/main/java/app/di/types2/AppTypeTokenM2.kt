/*
 * Kodein type token that captures RepositoryAdapter through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import coroutine.resume.RepositoryAdapter
import org.kodein.type.TypeReference

internal class AppTypeTokenM2(): TypeReference<RepositoryAdapter>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
