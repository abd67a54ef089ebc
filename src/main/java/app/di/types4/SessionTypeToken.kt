/*
 * Kodein TypeReference that captures BillingDocumentMapper; the Int constructor ignores its
 * argument entirely.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types4

import app.billing.text.BillingDocumentMapper
import org.kodein.type.TypeReference

class SessionTypeToken() : TypeReference<BillingDocumentMapper>() {
    constructor(i: Int) : this()
}
