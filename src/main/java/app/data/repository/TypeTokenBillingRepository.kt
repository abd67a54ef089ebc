/*
 * A Kodein type token that captures BillingRepository from app.billing2 for container lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.billing2.BillingRepository
import org.kodein.type.TypeReference

class TypeTokenBillingRepository : TypeReference<BillingRepository>()
