/*
 * Kodein type token capturing TokenApi through TypeReference's generic type argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import network3.TokenApi

class TokenApiTypeToken1 : TypeReference<TokenApi>()
