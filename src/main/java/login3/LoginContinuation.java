/*
 * Holds the suspended state of LoginViewModel.handleInput: on resume it stores the result, sets
 * label's sign bit and calls the static handleInput with owner, a null second argument and itself.
 */
package login3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {

    public LoginViewModel model;
    public String input;
    public Object result;

    public int label;
    public final LoginViewModel owner;

    public LoginContinuation(LoginViewModel viewmodel, ContinuationImpl resultContinuation) {
        super(resultContinuation);
        this.owner = viewmodel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return LoginViewModel.handleInput(this.owner, null, this);
    }
}
