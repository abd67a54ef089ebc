/*
 * Captures the generic type ApiManager as a Kodein TypeReference; the Int constructor ignores its
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.messaging.api.ApiManager
import org.kodein.type.TypeReference

internal class AnalyticsTypeToken() : TypeReference<ApiManager>() {
    constructor(i: Int) : this()
}
