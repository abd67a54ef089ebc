/*
 * Value holder for the list of payment cards on a screen, with equality, hashing and text form all
 * taken from that list.
 */
package billing2;

import billing.payment.BillingPaymentCard;
import java.util.List;

public final class BillingPaymentMethodsScreenData {

    public final List<BillingPaymentCard> cardList;

    /**
     * cardList must be non-null, because equals and hashCode call methods on it directly.
     */
    public BillingPaymentMethodsScreenData(List<BillingPaymentCard> cardList) {
        this.cardList = cardList;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BillingPaymentMethodsScreenData)) {
            return false;
        }
        BillingPaymentMethodsScreenData billingPaymentMethodsScreenData = (BillingPaymentMethodsScreenData) o;
        // Equality follows List.equals, so two instances match only with equal cards in the same
        // order.
        return this.cardList.equals(billingPaymentMethodsScreenData.cardList);
    }

    @Override
    public final int hashCode() {
        return this.cardList.hashCode();
    }

    @Override
    public final String toString() {
        return "BillingPaymentMethodsScreenData(cardList=" + this.cardList + ")";
    }
}
