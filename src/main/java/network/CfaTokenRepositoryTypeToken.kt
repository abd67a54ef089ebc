/*
 * Kodein type token capturing CfaTokenRepository through TypeReference's generic type argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import network3.CfaTokenRepository

class CfaTokenRepositoryTypeToken : TypeReference<CfaTokenRepository>()
