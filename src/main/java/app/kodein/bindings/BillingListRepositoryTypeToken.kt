package app.kodein.bindings

import billing.list.BillingListBuilder
import org.kodein.type.r_2 as TypeReference

/**
 * Carries BillingListBuilder's type for the lookup in selector 0 of KodeinFactoryBinding.
 */
class BillingListRepositoryTypeToken : TypeReference<BillingListBuilder>()
