/*
 * Holds two static u_2 values: cancelStyle wraps WalletDialogContent.INSTANCE and removeStyle
 * wraps CancelTextButtonContent.INSTANCE, both with flag false.
 */
package app.callbacks2;

import Q0.u_2;

public abstract class WalletStyles {
    public static final u_2 cancelStyle = new u_2(-967232445, WalletDialogContent.INSTANCE, false);
    public static final u_2 removeStyle = new u_2(13722369, CancelTextButtonContent.INSTANCE, false);
}
