/*
 * Stores each resumed value, sets the sign bit of state and calls
 * ConversationRepositoryImpl.fetchRecentConversations again, with this object as its only
 * argument.
 */
package app.messaging.api;

public final class SecondStepContinuation extends Bh.c_2 {

  public int state;

  public Object result;

  public final ConversationRepositoryImpl owner;

  public SecondStepContinuation(ConversationRepositoryImpl owner, Bh.c_2 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.state |= Integer.MIN_VALUE;
    return this.owner.fetchRecentConversations(this);
  }
}
