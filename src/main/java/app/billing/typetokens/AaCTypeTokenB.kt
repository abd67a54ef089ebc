/*
 * Kodein TypeReference subclass that captures PaymentService as a runtime type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.typetokens

import app.billing.payment.PaymentService
import org.kodein.type.TypeReference

class AaCTypeTokenB : TypeReference<PaymentService>()
