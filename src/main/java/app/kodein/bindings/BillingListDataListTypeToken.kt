package app.kodein.bindings

import billing.list.BillingListBuilder
import org.kodein.type.r_2 as TypeReference

/**
 * Runtime-preserved type token for BillingListBuilder, the same type as other tokens here.
 */
class BillingListDataListTypeToken : TypeReference<BillingListBuilder>()
