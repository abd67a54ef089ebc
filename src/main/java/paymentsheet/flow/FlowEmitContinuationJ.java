/*
 * Resumable frame for collectors.FlowSink.emit; on resume it stores the result and calls emit
 * again with a null value and this frame.
 */
package paymentsheet.flow;

import coroutines.Continuation;
import coroutines.internal.Continuation2;

public final class FlowEmitContinuationJ extends Continuation2 {
	
	public int label;
	
	public Object result;
	
	public final collectors.FlowSink owner;
	
	public FlowEmitContinuationJ(final collectors.FlowSink flowSink, final Continuation continuation2) {
		super(continuation2);
		this.owner = flowSink;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// The sign bit marks the call as a resumption and keeps the state.
		this.label |= Integer.MIN_VALUE;
		return owner.emit(null, this);
	}
}
