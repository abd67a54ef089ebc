package network

import org.kodein.type.TypeReference

import com.google.gson.j

/**
 * Resolves to the same type as GsonTypeToken1; only the class differs.
 */
class GsonTypeToken4 : TypeReference<j>()
