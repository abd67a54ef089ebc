/*
 * Holds one static u_2 wrapping OkTextButtonContent.INSTANCE with flag false.
 */
package app.callbacks2;

import Q0.u_2;

public abstract class DefaultWalletStyle {
    public static final u_2 style = new u_2(2018233636, OkTextButtonContent.INSTANCE, false);
}
