/*
 * Second TypeReference subclass capturing TokenApi as a Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import network3.TokenApi

class TokenApiTypeToken2 : TypeReference<TokenApi>()
