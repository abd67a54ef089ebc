package app.billing.typetokens

import app.strings.StringProvider
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the StringProvider type argument available at runtime for Kodein.
 */
class WdATypeTokenB : TypeReference<StringProvider>()
