@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.typetokens

import app.cards.CardMapper
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the CardMapper type argument available at runtime for Kodein.
 */
class Q9ATypeTokenB : TypeReference<CardMapper>()
