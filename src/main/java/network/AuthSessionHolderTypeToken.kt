/*
 * Kodein type token capturing AuthSessionHolder via TypeReference's generic type argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import app.service.AuthSessionHolder

class AuthSessionHolderTypeToken : TypeReference<AuthSessionHolder>()
