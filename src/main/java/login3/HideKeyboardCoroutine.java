/*
 * Coroutine body that reads the current LoginState from stateFlow. Only when the step is
 * InputtingEmail and an email is present does it call b(true) on focusState, and then a() on the
 * keyboard controller if one was given. It does not suspend and returns Unit.
 */
package login3;

import I0.J0_2;
import I0.a0_2;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.auth.flow.AuthStep;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import v1.n0_2;

public final class HideKeyboardCoroutine extends SuspendLambda implements Function2 {
    public final a1.i_2 focusState;
    public final SoftwareKeyboardController keyboardController;
    public final a0_2 stateFlow;

    public HideKeyboardCoroutine(a1.i_2 focusState, SoftwareKeyboardController keyboardController, a0_2 stateFlow, Continuation continuation) {
        super(2, continuation);
        this.focusState = focusState;
        this.keyboardController = keyboardController;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideKeyboardCoroutine(this.focusState, this.keyboardController, this.stateFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a fresh instance via create for the given continuation and runs it
        // immediately with Unit.
        return ((HideKeyboardCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        m3.q_2.v(obj);
        J0_2 stateFlow = this.stateFlow;
        // getValue is read once per condition, so each check sees the flow's value at the moment
        // it is evaluated.
        if (((LoginState) stateFlow.getValue()).step == AuthStep.InputtingEmail && ((LoginState) stateFlow.getValue()).email != null) {
            ((a1.n_2) this.focusState).b(true);
            SoftwareKeyboardController keyboardController = this.keyboardController;
            // A null keyboardController is allowed: the focus call still happens and only the
            // controller call is skipped.
            if (keyboardController != null) {
                ((n0_2) keyboardController).a();
            }
        }
        return Unit.INSTANCE;
    }
}
