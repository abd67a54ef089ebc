@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.typetokens

import app.billing.text.BalanceTextFormatter
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the BalanceTextFormatter type argument available at runtime for Kodein.
 */
class FdBTypeToken : TypeReference<BalanceTextFormatter>()
