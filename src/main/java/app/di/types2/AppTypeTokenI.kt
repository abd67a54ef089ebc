package app.di.types2

import app.factories.SelectedProfileFactory
import org.kodein.type.r_2 as TypeReference

/**
 * The subclass keeps SelectedProfileFactory as a generic supertype that Kodein reads at runtime.
 */
internal class AppTypeTokenI(): TypeReference<SelectedProfileFactory>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
