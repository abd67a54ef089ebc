/*
 * Kodein type token that captures TelehealthDependencies through TypeReference; the Int
 * constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import org.kodein.type.TypeReference
import valvidor.TelehealthDependencies

internal class AppTypeTokenFf(): TypeReference<TelehealthDependencies>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
