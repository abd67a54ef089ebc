/*
 * Captures ApiManager as a Kodein TypeReference, so its generic type survives erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.auth2.ApiManager
import org.kodein.type.TypeReference

internal class ApiManagerTypeToken4 : TypeReference<ApiManager>() {

}
