/*
 * Shared PaymentItem value; INSTANCE is the ready-made instance to reuse.
 */
package app.amount;

public final class IdleState implements PaymentItem {
    public static final IdleState INSTANCE = new IdleState();
}
