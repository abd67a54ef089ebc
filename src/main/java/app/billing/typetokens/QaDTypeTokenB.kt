@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.typetokens

import app.payment4.SettingsType
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the SettingsType type argument available at runtime for Kodein.
 */
class QaDTypeTokenB : TypeReference<SettingsType>()
