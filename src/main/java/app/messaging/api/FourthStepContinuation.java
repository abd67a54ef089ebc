/*
 * Holds resumption state for ConversationRepositoryImpl.retryOnAuthFailure. Each resume stores the
 * value, sets the sign bit of state and calls retryOnAuthFailure with 0, null and this object.
 */
package app.messaging.api;

import kotlin.jvm.functions.Function1;

public final class FourthStepContinuation extends Bh.c_2 {

  public int state;

  public Object result;

  public final ConversationRepositoryImpl owner;

  public ConversationRepositoryImpl target;

  public Function1 block;

  /**
   * Like target and block, index and limit are not set by the constructor, so they start at 0.
   */
  public int index;

  public int limit;

  public FourthStepContinuation(ConversationRepositoryImpl owner, Bh.c_2 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.state |= Integer.MIN_VALUE;
    return this.owner.retryOnAuthFailure(0, null, this);
  }
}
