/*
 * Keeps the state of a suspended CardRepository.load call: source, request, step, result and label
 * persist across the suspension, and invokeSuspend re-enters load on the same repository with a
 * null request and itself.
 */
package app.payment5;

import coroutines.internal.Continuation2;

import repository.CardRepository;

public final class SuspendingLoad extends Continuation2 {
    public CardRepository source;
    public AuthenticatedAccountHolder request;
    public PaymentStep step;
    public Object result;
    public int label;
    public final CardRepository repository;

    public SuspendingLoad(CardRepository cardRepository, Continuation2 continuation) {
        super(continuation);
        this.repository = cardRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.load(null, this);
    }
}
