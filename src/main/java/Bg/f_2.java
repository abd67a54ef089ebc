/*
 * Two-argument suspend lambda that, each time it runs, passes its captured CardScanActivity and
 * the shared y_2.b object to l7.x_2.K, then completes with Unit without suspending.
 */
package Bg;

import cj.A_2;

import com.stripe.android.stripecardscan.cardscan.CardScanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class f_2 extends Bh.j implements Function2 {

    public final CardScanActivity a;

    public f_2(CardScanActivity cardScanActivity, zh.c_2 continuation) {
        super(2, continuation);
        this.a = cardScanActivity;
    }

    @Override
    public final zh.c_2 create(Object obj, zh.c_2 continuation) {
        // Each run gets a fresh instance bound to the new continuation, and only the captured
        // activity is carried over.
        return new f_2(this.a, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((f_2) create((A_2) obj, (zh.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ah.a_2 suspended = Ah.a_2.COROUTINE_SUSPENDED;
        m3.q_2.v(obj);
        y_2 state = y_2.b;
        CardScanActivity activity = this.a;
        l7.x_2.K(activity, state);
        return Unit.INSTANCE;
    }
}
