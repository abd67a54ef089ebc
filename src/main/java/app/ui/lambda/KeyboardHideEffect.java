/*
 * Two-argument suspend lambda; each run reads the current KeyboardUiState once and, if
 * shouldHideKeyboard is true, calls b(true) on the hide-request object, then a() on the keyboard
 * controller, cast to n0_2, when a controller exists. It never suspends and always returns Unit.
 */
package app.ui.lambda;

import I0.a0_2;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import cj.A_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v1.n0_2;

/**
 * Clears focus and hides the software keyboard when the observed state asks for it.
 */
public final class KeyboardHideEffect extends Bh.j implements Function2 {

    public final a1.i_2 $onHideRequest;
    public final SoftwareKeyboardController $softwareKeyboardController;
    public final a0_2 $visibilityState;

    /**
     * softwareKeyboardController may be null; invokeSuspend checks it before use.
     */
    public KeyboardHideEffect(a1.i_2 onHideRequest, SoftwareKeyboardController softwareKeyboardController, a0_2 visibilityState, zh.c_2 continuation) {
        super(2, continuation);
        this.$onHideRequest = onHideRequest;
        this.$softwareKeyboardController = softwareKeyboardController;
        this.$visibilityState = visibilityState;
    }

    @Override
    public final zh.c_2 create(Object obj, zh.c_2 continuation) {
        // Each run gets a fresh instance holding the same three captured values.
        return new KeyboardHideEffect(this.$onHideRequest, this.$softwareKeyboardController, this.$visibilityState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KeyboardHideEffect) create((A_2) obj, (zh.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ah.a_2 suspended = Ah.a_2.COROUTINE_SUSPENDED;
        m3.q_2.v(obj);
        // The state is read once per run, so a later change is not seen until this lambda runs
        // again.
        if (((KeyboardUiState) this.$visibilityState.getValue()).shouldHideKeyboard) {
            ((a1.n_2) this.$onHideRequest).b(true);
            SoftwareKeyboardController softwareKeyboardController = this.$softwareKeyboardController;
            // With a null controller, b(true) still runs and only the keyboard call is skipped.
            if (softwareKeyboardController != null) {
                ((n0_2) softwareKeyboardController).a();
            }
        }
        return Unit.INSTANCE;
    }
}
