@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.typetokens

import strings.StringProvider
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the StringProvider type argument available at runtime for Kodein.
 */
class WdATypeTokenA : TypeReference<StringProvider>()
