/*
 * Kodein type token that captures SelectedProfileFactory through TypeReference; the Int
 * constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.factories.SelectedProfileFactory
import org.kodein.type.TypeReference

internal class AppTypeTokenO(): TypeReference<SelectedProfileFactory>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
