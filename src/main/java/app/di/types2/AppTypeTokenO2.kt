/*
 * Kodein type token that captures EnvironmentRepository through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.data.repository.EnvironmentRepository
import org.kodein.type.TypeReference

internal class AppTypeTokenO2(): TypeReference<EnvironmentRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
