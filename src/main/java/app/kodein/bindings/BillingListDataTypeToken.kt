/*
 * Captures BillingListBuilder as a Kodein TypeReference whose superType keeps the full generic
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein.bindings

import billing.list.BillingListBuilder
import org.kodein.type.TypeReference

class BillingListDataTypeToken : TypeReference<BillingListBuilder>()
