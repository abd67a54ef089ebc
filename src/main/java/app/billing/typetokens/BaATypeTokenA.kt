/*
 * Subclassing Kodein's TypeReference records PaymentStateFactory as a generic type token for DI.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.typetokens

import app.di.billing.PaymentStateFactory
import org.kodein.type.TypeReference

class BaATypeTokenA : TypeReference<PaymentStateFactory>()
