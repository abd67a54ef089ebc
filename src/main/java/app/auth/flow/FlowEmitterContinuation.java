/*
 * Stores the resumed value and re-enters FlowEmitter.emit with a null value and this object.
 */
package app.auth.flow;

public final class FlowEmitterContinuation extends Bh.c_2 {

  public final FlowEmitter flow;

  public int state;

  public Object result;

  public FlowEmitterContinuation(FlowEmitter flow, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.flow = flow;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    // Only the top bit of state changes here; the lower bits are untouched.
    state |= Integer.MIN_VALUE;
    return flow.emit(null, this);
  }
}
