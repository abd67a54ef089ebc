package app.di.types2

import app.messaging2.EnvironmentSyncUseCase
import org.kodein.type.r_2 as TypeReference

/**
 * This is another EnvironmentSyncUseCase token; its type argument matches AppTypeTokenAa.
 */
internal class AppTypeTokenHh(): TypeReference<EnvironmentSyncUseCase>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
