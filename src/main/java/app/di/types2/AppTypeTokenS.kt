package app.di.types2

import app.strings.StringProvider
import org.kodein.type.r_2 as TypeReference

/**
 * The subclass keeps StringProvider as a generic supertype that Kodein reads at runtime.
 */
internal class AppTypeTokenS(): TypeReference<StringProvider>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
