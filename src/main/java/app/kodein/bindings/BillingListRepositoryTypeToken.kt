/*
 * Captures BillingListBuilder as a Kodein TypeReference; the ItemsState factory reads its
 * superType to resolve the list builder.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein.bindings

import billing.list.BillingListBuilder
import org.kodein.type.TypeReference

class BillingListRepositoryTypeToken : TypeReference<BillingListBuilder>()
