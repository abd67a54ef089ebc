/*
 * Captures BillingRepository as a Kodein TypeReference whose superType keeps the generic type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein.bindings

import app.billing2.BillingRepository
import org.kodein.type.TypeReference

class DispatcherTypeToken : TypeReference<BillingRepository>()
