/*
 * Kodein type token that captures ProfileSyncDependencies through TypeReference; the Int
 * constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.messaging2.ProfileSyncDependencies
import org.kodein.type.TypeReference

internal class AppTypeTokenK2(): TypeReference<ProfileSyncDependencies>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
