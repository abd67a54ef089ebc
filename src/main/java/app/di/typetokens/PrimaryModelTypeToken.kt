/*
 * Kodein type token for BillingStringsHolder; the Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.typetokens

import app.billing.strings.BillingStringsHolder
import org.kodein.type.TypeReference

internal class PrimaryModelTypeToken() : TypeReference<BillingStringsHolder>() {
    constructor(i: Int) : this()
}
