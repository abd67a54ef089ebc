/*
 * Defines a removal wallet action whose text resource is chosen per instance. It passes true as
 * the super flag and compares by that resource id.
 */
package app.callbacks2;

import B0.P1_2;

public final class RemoveItemAction extends WalletAction {
    public final int textResId;

    public RemoveItemAction(int i) {
        super(i, true);
        this.textResId = i;
    }

    @Override // app.callbacks2.WalletAction
    public final int getTextResId() {
        return this.textResId;
    }

    /**
     * Equality and hashCode both depend only on textResId, so two instances built from the same id
     * are equal and hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveItemAction)) {
            return false;
        }
        int i = ((RemoveItemAction) obj).textResId;
        return this.textResId == i;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.textResId);
    }

    @Override
    public final String toString() {
        return P1_2.p(new StringBuilder("RemoveItem(textResId="), this.textResId, ")");
    }
}
