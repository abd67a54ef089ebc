/*
 * Subclassing Kodein's TypeReference records BillingStringsHolder as a generic type token for DI
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.typetokens

import app.billing.strings.BillingStringsHolder
import org.kodein.type.TypeReference

class BaJTypeTokenA : TypeReference<BillingStringsHolder>()
