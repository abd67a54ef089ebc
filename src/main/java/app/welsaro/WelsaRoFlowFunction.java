/*
 * Three-argument suspend lambda with two behaviours chosen by mode. Mode 0 combines a
 * ConnectionTestViewState and a PreviewViewState into one boolean. Any other mode passes a string
 * to a FieldValidator and returns its validation result. invoke casts the arguments for its mode,
 * stores them in firstArg and secondArg of a fresh instance, and runs invokeSuspend at once; it
 * never suspends.
 */
package app.welsaro;

import app.forms.FieldValidator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import telehealth.ConnectionTestViewState;

public final class WelsaRoFlowFunction extends SuspendLambda implements Function3 {

    public Object firstArg;
    public Object secondArg;
    public final int mode;

    public WelsaRoFlowFunction(int n, int mode, Continuation continuation) {
        super(n, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (mode) {
            case 0: {
                ConnectionTestViewState connectionTestViewState = (ConnectionTestViewState) obj;
                PreviewViewState previewViewState = (PreviewViewState) obj2;
                Continuation continuation = (Continuation) obj3;
                // The copy keeps mode 0, so invokeSuspend takes the state-combining branch.
                WelsaRoFlowFunction function = new WelsaRoFlowFunction(3, 0, continuation);
                function.firstArg = connectionTestViewState;
                function.secondArg = previewViewState;
                return function.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                String str = (String) obj;
                FieldValidator validator = (FieldValidator) obj2;
                Continuation continuation = (Continuation) obj3;
                // Every non-zero mode becomes 1 on the copy, and invokeSuspend treats 1 like any
                // other non-zero mode.
                WelsaRoFlowFunction welsaRoFlowFunction = new WelsaRoFlowFunction(3, 1, continuation);
                welsaRoFlowFunction.firstArg = str;
                welsaRoFlowFunction.secondArg = validator;
                return welsaRoFlowFunction.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int n = mode;

        boolean z;

        if (n == 0) {
            ResultKt.throwOnFailure(obj);
            // True only when no connection is in progress, the user is not an early joiner and the
            // network is connected. E.g. in progress false, early false and network true gives
            // true; changing any one of them gives false.
            z = !((ConnectionTestViewState) firstArg).isConnectionInProgress && !((PreviewViewState) secondArg).isEarlyJoiner && ((PreviewViewState) secondArg).isNetworkConnected;

            return z;
        } else {
            ResultKt.throwOnFailure(obj);
            String str = (String) firstArg;
            // The validator's result is returned unchanged, with no further checks on the string.
            return ((FieldValidator) secondArg).validate(str);
        }
    }
}
