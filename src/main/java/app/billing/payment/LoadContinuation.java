/*
 * Stores each resumed value and calls PaymentService.submitInvoice on owner again, with zero, null
 * and false arguments and this object.
 */
package app.billing.payment;

/** Continuation for {@link PaymentService#submitInvoice}. */
public final class LoadContinuation extends Bh.c_2 {

  public final PaymentService owner;

  public int state;

  public Object result;

  public LoadContinuation(PaymentService owner, Bh.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of state and keeps the lower bits unchanged.
    state |= Integer.MIN_VALUE;
    return owner.submitInvoice(
        0.0d, null, null, false, null, this);
  }
}
