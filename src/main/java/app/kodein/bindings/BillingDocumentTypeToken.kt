/*
 * Captures DocumentType as a Kodein TypeReference whose superType keeps the full generic type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein.bindings

import app.billing7.DocumentType
import org.kodein.type.TypeReference

class BillingDocumentTypeToken : TypeReference<DocumentType>()
