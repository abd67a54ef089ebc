/*
 * Provides a shared set-as-default action instance built from its string resource with flag false.
 */
package app.callbacks2;

import com.stripe.android.link.R;

public final class SetAsDefaultAction extends WalletAction {
    public static final SetAsDefaultAction INSTANCE = new SetAsDefaultAction(R.string.wallet_set_as_default, false);

    public SetAsDefaultAction(int i, boolean z) {
        super(i, z);
    }
}
