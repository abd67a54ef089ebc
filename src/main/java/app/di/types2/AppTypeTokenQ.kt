/*
 * Kodein type token that captures DashboardDataSource through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.messaging2.DashboardDataSource
import org.kodein.type.TypeReference

internal class AppTypeTokenQ(): TypeReference<DashboardDataSource>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
