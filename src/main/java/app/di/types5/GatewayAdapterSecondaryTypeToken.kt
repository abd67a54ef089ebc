/*
 * Reifies GatewayAdapter as a Kodein TypeReference, a separate class from the primary token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types5

import coroutine.resume.GatewayAdapter
import org.kodein.type.TypeReference

class GatewayAdapterSecondaryTypeToken : TypeReference<GatewayAdapter>()
