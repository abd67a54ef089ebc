/*
 * Kodein type token that captures Gson as TypeReference's generic argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import com.google.gson.Gson as j

class GsonTypeToken1 : TypeReference<j>()
