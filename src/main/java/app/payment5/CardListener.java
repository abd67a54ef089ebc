/*
 * Callback given the PaymentCard just stored as an interactor's selected card.
 */
package app.payment5;

import app.parcel.PaymentCard;

public interface CardListener {
    void onCardUpdated(PaymentCard card);
}
