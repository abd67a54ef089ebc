/*
 * Third Moshi type token, made by subclassing Kodein's TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import com.squareup.moshi.Moshi as D_2

class SerializerTypeToken3 : TypeReference<D_2>()
