package app.di.types4

import app.billing.text.BalanceTextFormatter
import org.kodein.type.r_2 as TypeReference

/**
 * Captures BalanceTextFormatter as a Kodein type; the Int argument is ignored.
 */
class AppointmentTypeToken() : TypeReference<BalanceTextFormatter>() {
    constructor(i: Int) : this()
}
