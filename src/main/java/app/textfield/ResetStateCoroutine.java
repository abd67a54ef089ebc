/*
 * Coroutine body that resets a boolean visibility state. When run, it writes false into the
 * delegate if it holds true, finishes without suspending and returns Unit.
 */
package app.textfield;

import Bh.j;

import I0.a0_2;

import cj.A_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.messaging4.q_2;

public final class ResetStateCoroutine extends j implements Function2 {
    public final a0_2 $visible$delegate;

    public ResetStateCoroutine(a0_2 $visible$delegate, zh.c_2 $completion) {
        super(2, $completion);
        this.$visible$delegate = $visible$delegate;
    }

    @Override
    public final zh.c_2 create(Object value, zh.c_2 continuation) {
        // Each create returns a fresh instance bound to the same delegate and the new
        // continuation, so runs share no per-run state.
        return new ResetStateCoroutine(this.$visible$delegate, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance for the given scope and continuation, then starts it right away
        // with Unit as the input result.
        return ((ResetStateCoroutine) create((A_2) p1, (zh.c_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutine_suspended = Ah.a_2.COROUTINE_SUSPENDED;
        q_2.v($result);
        a0_2 mutableState = this.$visible$delegate;
        // Writes only when the value is true, so a delegate that is already false receives no
        // write.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
