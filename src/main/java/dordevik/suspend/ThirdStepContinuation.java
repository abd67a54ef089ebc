/*
 * Carries a handler, a ParcelRecord, a BufferEntry and an index saved across a suspension of
 * SuspendStepHandler.thirdStep, plus the resume value.
 */
package dordevik.suspend;

import app.parcel.ParcelRecord;

import buffers.BufferEntry;

import coroutines.internal.Continuation2;

public final class ThirdStepContinuation extends Continuation2 {
   public int continuationState;
   public SuspendStepHandler savedHandler;
   public ParcelRecord savedRecord;
   public BufferEntry savedEntry;
   public int savedIndex;
   public Object result;
   public final SuspendStepHandler owner;

   public ThirdStepContinuation(SuspendStepHandler suspendStep, Continuation2 $completion) {
      super($completion);
      this.owner = suspendStep;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The rest of continuationState is unchanged, so 3 becomes -2147483645; thirdStep then gets
      // null and this continuation, whose result field already holds the resume value.
      this.continuationState |= Integer.MIN_VALUE;
      return this.owner.thirdStep(null, this);
   }
}
