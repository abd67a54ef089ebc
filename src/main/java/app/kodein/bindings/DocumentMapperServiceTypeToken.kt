package app.kodein.bindings

import app.billing.text.BillingDocumentMapper
import org.kodein.type.r_2 as TypeReference

/**
 * Runtime-preserved type token for resolving BillingDocumentMapper from the container.
 */
class DocumentMapperServiceTypeToken : TypeReference<BillingDocumentMapper>()
