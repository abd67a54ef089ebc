package app.di.types2

import app.messaging2.ProfileSyncDependencies
import org.kodein.type.r_2 as TypeReference

/**
 * The subclass keeps ProfileSyncDependencies as a generic supertype that Kodein reads at runtime.
 */
internal class AppTypeTokenDd(): TypeReference<ProfileSyncDependencies>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
