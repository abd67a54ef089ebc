/*
 * Captures ApiManager as a Kodein TypeReference; the Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.auth2.ApiManager
import org.kodein.type.TypeReference

class ApiManagerTypeToken() : TypeReference<ApiManager>() {
    constructor(i: Int) : this()
}
