/*
 * Provides a shared update-card action instance built from its string resource with flag false.
 */
package app.callbacks2;

import com.stripe.android.link.R;

public final class UpdateCardAction extends WalletAction {
    public static final UpdateCardAction INSTANCE = new UpdateCardAction(R.string.wallet_update_card, false);

    public UpdateCardAction(int i, boolean z) {
        super(i, z);
    }
}
