package app.di.types2

import app.factories.AppointmentsFactory
import org.kodein.type.r_2 as TypeReference

/**
 * This is another AppointmentsFactory token; its type argument matches AppTypeTokenF.
 */
internal class AppTypeTokenD0(): TypeReference<AppointmentsFactory>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
