/*
 * Continuation for the suspending ScreenViewModel.load: each resume stores the incoming result,
 * flags label and calls load again, passing this same object.
 */
package app.viewmodel;

import coroutines.internal.BaseContinuation;

public final class ViewModelContinuation extends BaseContinuation {
    public ViewModelContinuation(ScreenViewModel owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        // Passing this, not a new continuation, keeps one state object across every resumption of
        // load.
        return ScreenViewModel.load(this.owner, this);
    }

    public Object savedFirst;
    public Object savedSecond;
    public final ScreenViewModel owner;
    public Object result;
    public int label;
}
