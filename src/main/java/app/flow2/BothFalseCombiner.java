/*
 * Combines two Boolean inputs into one result that is true only when both are false, as a
 * three-argument function whose third argument is a kotlin Continuation. invoke unboxes the two
 * flags and stores them on a new instance bound to that continuation. It then runs invokeSuspend
 * on that instance, which reads the stored flags and returns the boxed result without suspending.
 */
package app.flow2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class BothFalseCombiner extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean firstFlag;
    public boolean secondFlag;

    public BothFalseCombiner(int arity, kotlin.coroutines.Continuation continuation) { super(arity, continuation); }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // The casts throw ClassCastException for a non-Boolean argument, and the unboxing throws
        // NullPointerException for a null one.
        Boolean bool1 = (Boolean) first;
        boolean booleanValue1 = bool1.booleanValue();
        Boolean bool2 = (Boolean) second;
        boolean booleanValue2 = bool2.booleanValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) third;
        // Each call makes a new instance, so flags from separate calls never share an object; the
        // 3 matches the Function3 arity.
        BothFalseCombiner combiner = new BothFalseCombiner(3, continuation);
        combiner.firstFlag = booleanValue1;
        combiner.secondFlag = booleanValue2;

        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj is a failed kotlin Result; from invoke it is always Unit.INSTANCE.
        kotlin.ResultKt.throwOnFailure(obj);
        boolean first = this.firstFlag;
        boolean second = this.secondFlag;
        // Example: false and false give true, while any input that is true gives false.
        return Boolean.valueOf(!first && !second);
    }
}
