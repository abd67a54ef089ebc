package app.di.types2

import app.data.repository.ContactRepository
import org.kodein.type.r_2 as TypeReference

/**
 * The subclass keeps ContactRepository as a generic supertype that Kodein reads at runtime.
 */
internal class AppTypeTokenV2(): TypeReference<ContactRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
