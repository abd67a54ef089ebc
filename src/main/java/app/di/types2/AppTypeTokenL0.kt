/*
 * Kodein type token capturing ScreenFactories through TypeReference; the Int constructor ignores
 * its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.factories.ScreenFactories
import org.kodein.type.TypeReference

internal class AppTypeTokenL0(): TypeReference<ScreenFactories>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
