package app.di.types4

import app.billing.text.BalanceTextFormatter
import org.kodein.type.r_2 as TypeReference

/**
 * Kodein type for BalanceTextFormatter; the Int constructor ignores its argument.
 */
class ClientTypeToken() : TypeReference<BalanceTextFormatter>() {
    constructor(i: Int) : this()
}
