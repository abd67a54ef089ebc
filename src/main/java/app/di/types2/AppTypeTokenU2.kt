/*
 * Kodein type token that captures ProfileRepository through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.data.repository.ProfileRepository
import org.kodein.type.TypeReference

internal class AppTypeTokenU2(): TypeReference<ProfileRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
