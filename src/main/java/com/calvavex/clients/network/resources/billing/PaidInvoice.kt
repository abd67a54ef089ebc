package com.calvavex.clients.network.resources.billing

/**
 * The part of one invoice a payment pays.
 */
data class PaidInvoice(val id: String, val amount: Double)
