/*
 * Suspend lambda that combines the entered phone text with two boolean flags into an optional
 * error. invoke copies the three arguments into a fresh instance and runs invokeSuspend
 * immediately; it never suspends. The result is an ErrorMessage for the incomplete-number string
 * resource, with null format arguments, or null when no error applies.
 */
package app.forms;

import com.stripe.android.uicore.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class IncompletePhoneValidation extends SuspendLambda implements Function4 {

    public String input;
    public boolean firstFlag;
    public boolean secondFlag;

    /**
     * n is the arity handed to SuspendLambda; invoke passes 4, one slot per argument including the
     * continuation.
     */
    public IncompletePhoneValidation(int n, Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String str = (String) obj;
        boolean z = ((Boolean) obj2).booleanValue();
        boolean z2 = ((Boolean) obj3).booleanValue();
        Continuation continuation = (Continuation) obj4;
        IncompletePhoneValidation validation = new IncompletePhoneValidation(4, continuation);
        validation.input = str;
        validation.firstFlag = z;
        validation.secondFlag = z2;
        return validation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Examples: ("555", false, false) yields the error; ("555", true, false), ("555", false,
        // true) and ("  ", false, false) all yield null.
        String str = input;
        boolean z = firstFlag;
        boolean z2 = secondFlag;

        // A non-blank number with neither flag set is reported as incomplete
        return !StringsKt.isBlank(str) && !z && !z2 ? new ErrorMessage(R.string.incomplete_phone_number, null) : null;
    }
}
