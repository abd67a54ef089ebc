package app.di.types2

import app.factories.ScreenFactories
import org.kodein.type.r_2 as TypeReference

/**
 * The subclass keeps ScreenFactories as a generic supertype that Kodein reads at runtime.
 */
internal class AppTypeTokenJ(): TypeReference<ScreenFactories>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
