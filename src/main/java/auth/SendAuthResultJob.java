/*
 * Coroutine block that delivers an auth result. It asks the presenter to map the request to a
 * handler, then passes that handler the auth params together with a source tag. Like the other
 * auth jobs, it finishes in one step and returns Unit.
 */
package auth;

import Ff.X1_2;

import Pf.i_2;

import cj.A_2;

import app.payments.internal.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.messaging4.q_2;

import me.L_2;
import me.N_2;

public final class SendAuthResultJob extends Bh.j implements Function2 {
    public final /* synthetic */ X1_2 $authParams;
    public final /* synthetic */ v_2 $request;
    public final /* synthetic */ String $sourceTag;
    public final /* synthetic */ i_2 this$0;

    public SendAuthResultJob(i_2 authPresenter, v_2 authRequest, X1_2 authParams, String str, zh.c_2 continuation) {
        super(2, continuation);
        this.this$0 = authPresenter;
        this.$request = authRequest;
        this.$authParams = authParams;
        this.$sourceTag = str;
    }

    @Override
    public final zh.c_2 create(Object obj, zh.c_2 continuation) {
        // The request, params and tag are copied into a new job for each continuation.
        return new SendAuthResultJob(this.this$0, this.$request, this.$authParams, this.$sourceTag, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SendAuthResultJob) create((A_2) obj, (zh.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ah.a_2 coroutineSingletons = Ah.a_2.COROUTINE_SUSPENDED;
        // After q_2.v processes the resume value, the presenter's b maps the request to an N_2.
        // That N_2 receives one L_2 holding the params and the tag.
        q_2.v(obj);
        ((N_2) this.this$0.b.invoke(this.$request)).a(new L_2(this.$authParams, this.$sourceTag));
        return Unit.INSTANCE;
    }
}
