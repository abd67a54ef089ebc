package app.di.types2

import app.data.repository.UserRepository
import org.kodein.type.r_2 as TypeReference

/**
 * The subclass keeps UserRepository as a generic supertype that Kodein reads at runtime.
 */
internal class AppTypeTokenX2(): TypeReference<UserRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
