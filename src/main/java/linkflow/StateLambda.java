/*
 * A suspend lambda of two arguments that takes an AppComponent and returns the account status held
 * by its user repository. invoke creates a fresh instance through create, which stores the
 * component in state, and then runs invokeSuspend with Unit. The body never suspends, so the
 * status comes back directly.
 */
package linkflow;

import app.injection2.AppComponent;
import app.messaging4.MessagingHelpers;
import coroutines.Continuation;
import coroutines.internal.SuspendLambda;
import coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import users.UserRepository;

public final class StateLambda extends SuspendLambda implements Function2 {
    public Object state;

    public StateLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invocation gets its own instance, built with arity 2, so the component stored in
        // state is never shared between calls.
        StateLambda stateLambda = new StateLambda(2, continuation);
        stateLambda.state = obj;
        return stateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateLambda) create((AppComponent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the repository is touched.
        MessagingHelpers.throwIfFailure(obj);
        return ((UserRepository) ((AppComponent) this.state).userRepositoryProvider.get()).accountStatus;
    }
}
