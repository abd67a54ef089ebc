/*
 * Kodein type token capturing ApiManager, built by subclassing TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.auth2.ApiManager
import org.kodein.type.TypeReference

class ApiManagerType : TypeReference<ApiManager>()
