package app.billing.typetokens

import app.inject.InjectableTarget
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the InjectableTarget type argument available at runtime for Kodein.
 */
class WTypeTokenC : TypeReference<InjectableTarget>()
