/*
 * Holds one static u_2 wrapping EditButtonContent.INSTANCE with flag false.
 */
package app.callbacks2;

import Q0.u_2;

public abstract class WalletStyle {
    public static final u_2 style = new u_2(-1241056443, EditButtonContent.INSTANCE, false);
}
