/*
 * Holds a PaymentStateFactory and a CardMapper together as one dependency.
 */
package app.payment2

import app.cards.CardMapper
import app.di.billing.PaymentStateFactory

class PaymentSummaryFactory(
    val paymentAmountFactory: PaymentStateFactory,
    val cardListFactory: CardMapper,
)
