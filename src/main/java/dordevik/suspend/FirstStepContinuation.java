/*
 * Holds the locals saved across a suspension of StepSuspender.firstStep, plus the value it resumes
 * with, and re-enters firstStep when resumed.
 */
package dordevik.suspend;

import config.StepConfig;

import coroutines.internal.Continuation2;

import steps.StepInput;

public final class FirstStepContinuation extends Continuation2 {
   public int continuationState;
   public StepSuspender savedSuspender;
   public StepInput savedInput;
   public StepConfig savedConfig;
   public int savedIndex;
   public Object result;
   public final StepSuspender owner;

   public FirstStepContinuation(StepSuspender suspendStep, Continuation2 $completion) {
      super($completion);
      this.owner = suspendStep;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so a state of 2
      // becomes -2147483646; the null and 0 arguments below carry no data.
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.firstStep(null, null, 0, this);
   }
}
