/*
 * Stores each resumed value, sets the sign bit of state and re-enters AuthFlowHandler.suspendEmit
 * with owner, a null argument and itself.
 */
package app.auth.flow;

/** Continuation state for {@link AuthFlowHandler#suspendEmit}. */
public final class SuspendEmitContinuation extends Bh.c_2 {

  public final AuthFlowHandler owner;

  /**
   * The constructor leaves this null and sets only owner.
   */
  public AuthFlowHandler flow;

  public int state;

  public Object result;

  public SuspendEmitContinuation(AuthFlowHandler owner, Bh.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    state |= Integer.MIN_VALUE;
    return AuthFlowHandler.suspendEmit(owner, null, this);
  }
}
