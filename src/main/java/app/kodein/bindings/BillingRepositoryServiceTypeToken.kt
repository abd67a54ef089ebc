/*
 * Captures BillingRepository as a Kodein TypeReference; the ItemsState factory reads its superType
 * to resolve the repository.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein.bindings

import app.billing2.BillingRepository
import org.kodein.type.TypeReference

class BillingRepositoryServiceTypeToken : TypeReference<BillingRepository>()
