/*
 * Bundles a billing repository with a card mapper and has no behavior.
 */
package app.billing.cards

import app.billing2.BillingRepository
import app.cards.CardMapper

class BillingCardsModel(val billingRepository: BillingRepository, val cardListFactory: CardMapper)
