package app.di.types2

import app.factories.ScreenFactories
import org.kodein.type.r_2 as TypeReference

/**
 * This is another ScreenFactories token; its type argument matches AppTypeTokenJ.
 */
internal class AppTypeTokenP(): TypeReference<ScreenFactories>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
