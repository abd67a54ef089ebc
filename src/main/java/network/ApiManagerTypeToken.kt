/*
 * Kodein type token that captures ApiManager as TypeReference's generic argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package network

import org.kodein.type.TypeReference

import app.auth2.ApiManager

class ApiManagerTypeToken : TypeReference<ApiManager>()
