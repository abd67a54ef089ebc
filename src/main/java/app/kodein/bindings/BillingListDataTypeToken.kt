package app.kodein.bindings

import billing.list.BillingListBuilder
import org.kodein.type.r_2 as TypeReference

/**
 * Runtime-preserved type token for resolving BillingListBuilder from the container.
 */
class BillingListDataTypeToken : TypeReference<BillingListBuilder>()
