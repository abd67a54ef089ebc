/*
 * Coroutine block that sends one ne.b_2 request built from captured user details. First, the
 * presenter state's function a maps the request to a client. The body runs in one invokeSuspend
 * pass without suspending. create copies every captured value into a fresh instance, so each start
 * runs on its own copy bound to the new continuation.
 */
package auth;

import Ff.S2_2;

import Pf.m_2;

import cj.A_2;

import app.payments.internal.u_2;
import app.payments.internal.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.messaging4.q_2;

import me.E_2;

public final class SendAuthRequestJob extends Bh.j implements Function2 {
    public final /* synthetic */ S2_2 $authParams;
    public final /* synthetic */ String $email;
    public final /* synthetic */ String $firstName;
    public final /* synthetic */ boolean $isGuest;
    public final /* synthetic */ boolean $isNewUser;
    public final /* synthetic */ String $lastName;
    public final /* synthetic */ String $phone;
    public final /* synthetic */ int $requestCode;
    public final /* synthetic */ v_2 $request;
    public final /* synthetic */ m_2 this$0;

    /**
     * The requestCode, name, email, phone and both flags are passed straight into the request, in
     * the order fixed by ne.b_2's constructor.
     */
    public SendAuthRequestJob(m_2 authPresenterState, v_2 authRequest, S2_2 authParams, int i, String str, String str2, String str3, String str4, boolean z, boolean z2, zh.c_2 continuation) {
        super(2, continuation);
        this.this$0 = authPresenterState;
        this.$request = authRequest;
        this.$authParams = authParams;
        this.$requestCode = i;
        this.$firstName = str;
        this.$lastName = str2;
        this.$email = str3;
        this.$phone = str4;
        this.$isNewUser = z;
        this.$isGuest = z2;
    }

    @Override
    public final zh.c_2 create(Object obj, zh.c_2 continuation) {
        return new SendAuthRequestJob(this.this$0, this.$request, this.$authParams, this.$requestCode, this.$firstName, this.$lastName, this.$email, this.$phone, this.$isNewUser, this.$isGuest, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SendAuthRequestJob) create((A_2) obj, (zh.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ah.a_2 coroutineSingletons = Ah.a_2.COROUTINE_SUSPENDED;
        q_2.v(obj);
        // The result of a is cast to E_2 and used through u_2. Any other result type fails with
        // ClassCastException.
        u_2 invoke = (E_2) this.this$0.a.invoke(this.$request);
        // Only the id falls back to an empty string. Names, email and phone are passed as given,
        // null included.
        String id = this.$authParams.getId();
        if (id == null) {
            id = "";
        }
        String str = id;
        // Compared with RedirectAuthJob, this request fills the seventh slot with the phone and
        // takes both flags from the caller. The presenter's g is invoked at send time.
        invoke.a(new ne.b_2(str, this.$requestCode, this.$firstName, this.$lastName, this.$email, this.this$0.d, this.$phone, this.$isNewUser, this.$isGuest, (String) this.this$0.g.invoke(), this.this$0.h, 1088));
        return Unit.INSTANCE;
    }
}
