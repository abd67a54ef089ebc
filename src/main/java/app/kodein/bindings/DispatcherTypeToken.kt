package app.kodein.bindings

import app.billing2.BillingRepository
import org.kodein.type.r_2 as TypeReference

/**
 * Runtime-preserved type token whose generic argument is BillingRepository.
 */
class DispatcherTypeToken : TypeReference<BillingRepository>()
