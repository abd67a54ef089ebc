package network

import org.kodein.type.TypeReference

import je.D_2

/**
 * Resolves to the same type as SerializerTypeToken1; only the class differs.
 */
class SerializerTypeToken2 : TypeReference<D_2>()
