/*
 * Kodein type token capturing Moshi as TypeReference's generic argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import com.squareup.moshi.Moshi as D_2

class SerializerTypeToken1 : TypeReference<D_2>()
