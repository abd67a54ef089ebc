/*
 * A second Kodein type token for ApiManager, kept as a class separate from TypeTokenApiManager.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.auth2.ApiManager
import org.kodein.type.TypeReference

class TypeTokenApiManagerDefault : TypeReference<ApiManager>()
