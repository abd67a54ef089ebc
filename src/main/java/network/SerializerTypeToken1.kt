package network

import org.kodein.type.TypeReference

import je.D_2

/**
 * Subclassing TypeReference keeps the type argument at runtime for Kodein.
 */
class SerializerTypeToken1 : TypeReference<D_2>()
