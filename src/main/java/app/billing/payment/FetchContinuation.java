/*
 * Carries resumption state for PaymentService.processPayment. On each resume it stores the value,
 * sets the sign bit of resumeState and calls processPayment again on owner. Every other argument
 * in that call is zero, null or false, and this object is the last argument.
 */
package app.billing.payment;

import java.util.List;

/** Continuation state machine for {@link PaymentService#processPayment}. */
public final class FetchContinuation extends Bh.c_2 {

  public final PaymentService owner;

  public PaymentService callback;

  /**
   * The constructor sets none of the list, amount, string or flag fields, so each starts at null,
   * 0.0 or false.
   */
  public List items;

  public double amount;

  public String message;

  public String title;

  public String label;

  public String subtitle;

  public boolean enabled;

  public int resumeState;

  public Object result;

  public FetchContinuation(PaymentService owner, Bh.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    resumeState |= Integer.MIN_VALUE;
    return owner.processPayment(
        0.0d, null, null, null, null, null, null, false, null, this);
  }
}
