/*
 * Holds the resume state for CardBillingHandler.deleteCard: when this continuation is resumed it
 * records the delivered value in result, sets the sign bit of label while keeping its lower bits,
 * and calls deleteCard again with itself, returning whatever that call returns.
 */
package app.billing3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public CardBillingHandler stateMachine;
    public Object result;
    public final CardBillingHandler owner;
    public int label;

    public ResumeContinuation(CardBillingHandler cardBillingHandler, ContinuationImpl completion) {
        super(completion);
        this.owner = cardBillingHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteCard(this);
    }
}
