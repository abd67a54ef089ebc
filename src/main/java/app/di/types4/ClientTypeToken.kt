/*
 * Kodein TypeReference that captures BalanceTextFormatter; the Int constructor ignores its
 * argument entirely.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types4

import app.billing.text.BalanceTextFormatter
import org.kodein.type.TypeReference

class ClientTypeToken() : TypeReference<BalanceTextFormatter>() {
    constructor(i: Int) : this()
}
