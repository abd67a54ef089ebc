/*
 * Stores each resumed value, sets the sign bit of state and re-enters
 * ConversationRepositoryImpl.fetchConversationsByIds with a null argument and this object.
 */
package app.messaging.api;

public final class ThirdStepContinuation extends Bh.c_2 {

  public int state;

  public Object result;

  public final ConversationRepositoryImpl owner;

  public ThirdStepContinuation(ConversationRepositoryImpl owner, Bh.c_2 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.state |= Integer.MIN_VALUE;
    return this.owner.fetchConversationsByIds(null, this);
  }
}
