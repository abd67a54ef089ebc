/*
 * Runs as a one-step coroutine body that makes a card the interactor's selected card and tells its
 * card listener. invoke builds a fresh copy bound to the new continuation through create and
 * starts it with Unit, so each launch runs on its own instance.
 */
package app.payment5;

import app.messaging4.MessagingHelpers;
import app.parcel.PaymentCard;

import coroutines.SuspendCallback;
import coroutines.internal.SuspendingBlock;

import intrinsics.SuspendState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scope.LaunchScope;

public final class CardSelectionCoroutine extends SuspendingBlock implements Function2 {
    public final PaymentCardInteractor owner;
    public final PaymentCard card;

    public CardSelectionCoroutine(PaymentCardInteractor paymentCardInteractor, PaymentCard paymentCard, SuspendCallback continuation) {
        super(2, continuation);
        this.owner = paymentCardInteractor;
        this.card = paymentCard;
    }

    @Override
    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        return new CardSelectionCoroutine(this.owner, this.card, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CardSelectionCoroutine) create((LaunchScope) obj, (SuspendCallback) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown here before any state changes.
        MessagingHelpers.throwIfFailure(obj);
        // The field is set before the listener runs, so the listener sees the new selection if it
        // reads owner.
        this.owner.selectedCard = this.card;
        this.owner.cardListener.onCardUpdated(this.card);
        return Unit.INSTANCE;
    }
}
