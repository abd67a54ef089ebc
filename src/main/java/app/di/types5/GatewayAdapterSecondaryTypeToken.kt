package app.di.types5

import coroutine.resume.GatewayAdapter
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing TypeReference lets Kodein read GatewayAdapter from the generic supertype.
 */
class GatewayAdapterSecondaryTypeToken : TypeReference<GatewayAdapter>()
