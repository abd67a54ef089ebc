package app.di2

import analytics.core.EventHub
import org.kodein.type.r_2 as TypeReference

/**
 * Subclass keeps EventHub as its generic supertype argument, readable despite erasure.
 */
class TypeToken41 : TypeReference<EventHub>()
