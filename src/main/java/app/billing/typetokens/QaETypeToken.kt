@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.typetokens

import app.payment4.StripeTokenizer
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the StripeTokenizer type argument available at runtime for Kodein.
 */
class QaETypeToken : TypeReference<StripeTokenizer>()
