/*
 * Stores the locals saved across a suspension of StepSuspender.secondStep, plus the value it
 * resumes with, then re-enters secondStep.
 */
package dordevik.suspend;

import config.StepConfig;

import coroutines.internal.Continuation2;

import steps.StepInput;

public final class SecondStepContinuation extends Continuation2 {
   public int continuationState;
   public StepSuspender savedSuspender;
   public StepInput savedInput;
   public StepConfig savedConfig;
   public int savedIndex;
   public Object result;
   public final StepSuspender owner;

   public SecondStepContinuation(StepSuspender suspendStep, Continuation2 $completion) {
      super($completion);
      this.owner = suspendStep;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The lower bits of continuationState survive this OR, and every argument below except this
      // continuation is null or 0, so the continuation is the only carrier of data.
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.secondStep(null, null, 0, null, this);
   }
}
