package network

import org.kodein.type.TypeReference

import com.google.gson.j

/**
 * A TypeReference subclass preserves the generic argument for Kodein type lookup.
 */
class GsonTypeToken1 : TypeReference<j>()
