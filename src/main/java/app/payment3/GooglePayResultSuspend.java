/*
 * Passes an activity result from GooglePayLauncherActivity on to its FlowRepository. invoke calls
 * create, which copies the activity, request code and intent onto a new instance, and then runs
 * invokeSuspend. invokeSuspend replaces a null intent with an empty Intent. It hands a new
 * ActivityResultHandler for the repository to cj.D_2.A together with r0_2.i(repository), then
 * returns Unit.
 */
package app.payment3;

import android.content.Intent;

import androidx.lifecycle.r0_2;

import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GooglePayResultSuspend extends Bh.j implements Function2 {
    public final GooglePayLauncherActivity activity;
    public final Intent intent;
    public final int requestCode;

    /**
     * The activity, request code and intent are final and are carried into every instance made by
     * create.
     */
    public GooglePayResultSuspend(GooglePayLauncherActivity activity, int requestCode, Intent intent, zh.c_2 continuation) { super(2, continuation); this.activity = activity; this.requestCode = requestCode; this.intent = intent; }

    @Override
    public final Object invoke(Object first, Object second) {
        return ((GooglePayResultSuspend) create((cj.A_2) first, (zh.c_2) second)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final zh.c_2 create(Object obj, zh.c_2 continuation) {
        return new GooglePayResultSuspend(this.activity, this.requestCode, this.intent, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ah.a_2 coroutineSingletons = Ah.a_2.COROUTINE_SUSPENDED;
        m3.q_2.v(obj);
        int launcherCode = GooglePayLauncherActivity.c;
        FlowRepository repository = activity.k();
        Intent data = this.intent;
        // A null result intent becomes an empty Intent, so the handler always gets non-null data.
        if (data == null) {
            data = new Intent();
        }

        // The handler is passed off here and invokeSuspend returns Unit right after, without
        // waiting for a result from it.
        cj.D_2.A(r0_2.i(repository), null, null, new ActivityResultHandler(repository, this.requestCode, data, null), 3);
        return Unit.INSTANCE;
    }
}
