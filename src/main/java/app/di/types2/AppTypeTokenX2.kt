/*
 * Kodein type token that captures UserRepository through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.data.repository.UserRepository
import org.kodein.type.TypeReference

internal class AppTypeTokenX2(): TypeReference<UserRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
