/*
 * Kodein type token that captures AppointmentRepository through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.data.repository.AppointmentRepository
import org.kodein.type.TypeReference

internal class AppTypeTokenH0(): TypeReference<AppointmentRepository>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
