package app.billing.typetokens

import app.di.billing.BillingStringsHolder
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the BillingStringsHolder type argument available at runtime for Kodein.
 */
class BaJTypeTokenB : TypeReference<BillingStringsHolder>()
