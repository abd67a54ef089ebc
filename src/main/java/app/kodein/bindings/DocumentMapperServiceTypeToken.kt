/*
 * Captures BillingDocumentMapper as a Kodein TypeReference whose superType keeps the full generic
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein.bindings

import app.billing.text.BillingDocumentMapper
import org.kodein.type.TypeReference

class DocumentMapperServiceTypeToken : TypeReference<BillingDocumentMapper>()
