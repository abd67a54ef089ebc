package app.kodein.bindings

import app.billing7.DocumentType
import org.kodein.type.r_2 as TypeReference

/**
 * Runtime-preserved type token for resolving DocumentType from the container.
 */
class BillingDocumentTypeToken : TypeReference<DocumentType>()
