@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.typetokens

import app.billing2.BillingRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the BillingRepository type argument available at runtime for Kodein.
 */
class TcOTypeTokenA : TypeReference<BillingRepository>()
