/*
 * Another TypeReference subclass capturing Gson, giving an equal Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import com.google.gson.Gson as j

class GsonTypeToken2 : TypeReference<j>()
