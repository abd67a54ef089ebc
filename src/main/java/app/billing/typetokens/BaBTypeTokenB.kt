/*
 * Kodein TypeReference subclass capturing CardExpiryValidator as a runtime type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.typetokens

import app.di.billing.CardExpiryValidator
import org.kodein.type.TypeReference

class BaBTypeTokenB : TypeReference<CardExpiryValidator>()
