/*
 * Kodein type token that captures EnvironmentSyncUseCase through TypeReference; the Int
 * constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.messaging2.EnvironmentSyncUseCase
import org.kodein.type.TypeReference

internal class AppTypeTokenHh(): TypeReference<EnvironmentSyncUseCase>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
