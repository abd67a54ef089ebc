/*
 * Provides a shared cancel action instance built from the cancel string resource and false.
 */
package app.callbacks2;

import com.stripe.android.link.R;

public final class CancelAction extends WalletAction {
    public static final CancelAction INSTANCE = new CancelAction(R.string.cancel, false);

    public CancelAction(int i, boolean z) {
        super(i, z);
    }
}
