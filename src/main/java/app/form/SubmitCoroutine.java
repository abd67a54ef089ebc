/*
 * Suspend lambda that submits the answer held in a QuestionState to a QuestionViewModel. invoke
 * builds a fresh copy through create, which stores the state on that copy, then runs invokeSuspend
 * at once; the body never suspends and returns Unit when it finishes. A multiple-choice state
 * submits the ids of every checked option as a set with false. Otherwise, if there is a selection,
 * it submits a one-element set holding the first selected option's id with true. A single-choice
 * state with no selection submits nothing.
 */
package app.form;

import java.util.ArrayList;
import java.util.Iterator;

import intrinsics.CoroutineSingletons;

import app.messaging4.MessagingHelpers;

import coroutines.Continuation2;
import coroutines.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import collections.CollectionsKt;
import collections.ListUtils;
import collections.SetFactory;

public final class SubmitCoroutine extends SuspendLambda implements Function2 {
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result handed in is rethrown here, before any submission.
        MessagingHelpers.throwIfFailure(result);
        QuestionState state = (QuestionState)this.state;
        QuestionViewModel viewModel = this.viewModel;
        if (state.multipleChoice) {
            ArrayList options = state.checkedOptions();
            ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
            Iterator iterator = options.iterator();

            while(iterator.hasNext()) {
                // Each checked option contributes its option id; with no checked options an empty
                // set is still submitted.
                ids.add(((OptionState)iterator.next()).option.id);
            }

            QuestionViewModel.submitAnswers(viewModel, ListUtils.toSet(ids), false);
        } else if (state.hasSelection) {
            QuestionViewModel.submitAnswers(viewModel, SetFactory.setOf(((OptionState)ListUtils.first(state.selection)).option.id), true);
        }

        return Unit.INSTANCE;
    }

    public SubmitCoroutine(QuestionViewModel viewModel, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        SubmitCoroutine coroutine = new SubmitCoroutine(this.viewModel, completion);
        // The state goes on the new copy, not on this, so each invocation works on its own state.
        coroutine.state = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SubmitCoroutine)this.create((QuestionState)value, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final QuestionViewModel viewModel;
    /**
     * Set only by create; invokeSuspend casts it to QuestionState.
     */
    public Object state;
}
