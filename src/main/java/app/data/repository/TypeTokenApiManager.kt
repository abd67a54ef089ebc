/*
 * A Kodein type token that captures ApiManager for lookup in the container.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.auth2.ApiManager
import org.kodein.type.TypeReference

class TypeTokenApiManager : TypeReference<ApiManager>()
