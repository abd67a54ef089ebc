/*
 * Coroutine block that reports a redirect auth event and then sends one ne.b_2 request through the
 * checkout client. It finishes in a single pass with no suspension. It first logs an
 * AuthSourceRedirect event through the presenter's tracker. It then builds the request from the
 * auth params, the presenter's fields and the redirect's b.
 */
package auth;

import De.p_2;

import Ff.S1_2;
import Ff.X1_2;

import Pf.i_2;

import cj.A_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.messaging4.q_2;

import me.E_2;

public final class RedirectAuthJob extends Bh.j implements Function2 {
    public final /* synthetic */ X1_2 $authParams;
    public final /* synthetic */ E_2 $client;
    public final /* synthetic */ De.j $redirect;
    public final /* synthetic */ i_2 this$0;

    public RedirectAuthJob(i_2 authPresenter, E_2 checkoutClient, X1_2 authParams, De.j authRedirect, zh.c_2 continuation) {
        super(2, continuation);
        this.this$0 = authPresenter;
        this.$client = checkoutClient;
        this.$authParams = authParams;
        this.$redirect = authRedirect;
    }

    @Override
    public final zh.c_2 create(Object obj, zh.c_2 continuation) {
        // Each call copies the captured presenter, client, params and redirect into a new job
        // bound to the given continuation.
        return new RedirectAuthJob(this.this$0, this.$client, this.$authParams, this.$redirect, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast. Work begins when invokeSuspend runs on the fresh copy.
        return ((RedirectAuthJob) create((A_2) obj, (zh.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ah.a_2 coroutineSingletons = Ah.a_2.COROUTINE_SUSPENDED;
        q_2.v(obj);
        p_2 eventTracker = this.this$0.c;
        eventTracker.a(If.i_2.c(this.this$0.d, If.d_2.AuthSourceRedirect, null, null, null, null, 30));
        String id = this.$authParams.a;
        // A null id becomes an empty string. The same fallback applies to params field c and the
        // contact's c below, but the contact's a may stay null.
        if (id == null) {
            id = "";
        }
        String str = id;
        String str2 = this.$authParams.c;
        if (str2 == null) {
            str2 = "";
        }
        String str3 = str2;
        S1_2 authContact = this.$authParams.a0;
        // A missing contact yields null for both contact fields instead of throwing.
        String str4 = authContact != null ? authContact.c : null;
        if (str4 == null) {
            str4 = "";
        }
        String str5 = str4;
        String str6 = authContact != null ? authContact.a : null;
        // The fixed code 50002 takes the slot that SendAuthRequestJob fills from its request code.
        // The presenter's g is invoked here, so its value is read when the job runs.
        this.$client.a(new ne.b_2(str, 50002, str3, str5, str6, this.this$0.e, this.$redirect.b, false, false, (String) this.this$0.g.invoke(), this.this$0.h, 1856));
        return Unit.INSTANCE;
    }
}
