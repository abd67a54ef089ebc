/*
 * Coroutine body that sends the conversation draft through a ConversationViewModel: create binds a
 * fresh copy to a continuation, invoke builds one and runs it, and invokeSuspend does the work.
 * The body has no suspension points, so a single invokeSuspend call finishes it.
 */
package app.messenger.actions;

import com.calvavex.clients.module.messenger.conversation.viewmodel.ConversationViewModel;

import conversation.ConversationScreenData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConversationSendSuspend extends SuspendLambda implements Function2 {

    public final ConversationViewModel viewModel;

    public ConversationSendSuspend(ConversationViewModel conversationViewModel, Continuation continuation) {
        // Arity 2 matches the two-argument invoke below.
        super(2, continuation);
        this.viewModel = conversationViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new ConversationSendSuspend(this.viewModel, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // A fresh lambda per call keeps each run tied to its own continuation; the first argument
        // goes to create but is not stored.
        ConversationSendSuspend lambda = (ConversationSendSuspend) create(obj, continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored; invoke always returns Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda was resumed with a failure result, so none of the view-model
        // calls below run after an error.
        ResultKt.throwOnFailure(obj);
        ConversationViewModel conversationViewModel = this.viewModel;
        ConversationViewModel.onSendStarted(conversationViewModel);
        conversationViewModel.resetDraft();
        // The draft text is read after resetDraft, so the new state carries the draft as it stands
        // after the reset.
        String draftText = ConversationViewModel.getDraftText(conversationViewModel);
        conversationViewModel.updateState(ConversationScreenData.copy(conversationViewModel.state, draftText, false, false, true, false, false, null, 238));
        // onSendFinished runs only if every earlier call returned normally; an exception in
        // between leaves onSendStarted without its matching finish.
        ConversationViewModel.onSendFinished(conversationViewModel);
        return Unit.INSTANCE;
    }
}
