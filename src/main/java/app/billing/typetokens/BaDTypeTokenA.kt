/*
 * Subclassing Kodein's TypeReference records PaymentDataFactory as a generic type token for DI.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.typetokens

import app.di.billing.PaymentDataFactory
import org.kodein.type.TypeReference

class BaDTypeTokenA : TypeReference<PaymentDataFactory>()
