/*
 * Kodein type token that captures AppointmentsFactory through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.factories.AppointmentsFactory
import org.kodein.type.TypeReference

internal class AppTypeTokenL(): TypeReference<AppointmentsFactory>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
