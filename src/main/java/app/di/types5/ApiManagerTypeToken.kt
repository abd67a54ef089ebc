/*
 * Reifies the ApiManager type as a Kodein TypeReference for dependency lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types5

import app.auth2.ApiManager
import org.kodein.type.TypeReference

class ApiManagerTypeToken : TypeReference<ApiManager>()
