/*
 * Keeps a saved handler and the resume value for SuspendStepHandler.fourthStep, which
 * invokeSuspend calls again with this continuation.
 */
package dordevik.suspend;

import coroutines.internal.Continuation2;

public final class FourthStepContinuation extends Continuation2 {
   public SuspendStepHandler savedHandler;
   public Object result;
   public int state;
   public final SuspendStepHandler owner;

   public FourthStepContinuation(SuspendStepHandler $outer, Continuation2 $completion) {
      super($completion);
      this.owner = $outer;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Only the sign bit is added, so a state of 1 becomes -2147483647 with its low bits intact.
      this.state |= Integer.MIN_VALUE;
      return this.owner.fourthStep(this);
   }
}
