/*
 * Base for auth handlers. launch hands the request's c owner to r0_2.g and starts an e_2 block
 * there through D_2.A. Subclasses supply handleAction, and the two lifecycle hooks do nothing by
 * default.
 */
package auth;

import Ff.S2_2;

import Pf.d_2;
import Pf.e_2;

import androidx.lifecycle.r0_2;

import cj.D_2;

import app.payments.internal.v_2;

import kotlin.Unit;

public abstract class BaseAuthHandler {
    public abstract Object handleAction(v_2 authRequest, S2_2 source, De.j authRedirect, d_2 continuation);

    public final Unit launch(v_2 authRequest, S2_2 source, De.j authRedirect) {
        d.n_2 lifecycleOwner = authRequest.c;
        // The e_2 block receives the owner, this handler and all three arguments. launch returns
        // Unit without waiting for the block.
        D_2.A(r0_2.g(lifecycleOwner), null, null, new e_2(lifecycleOwner, this, authRequest, source, authRedirect, null), 3);
        return Unit.INSTANCE;
    }

    public void onStateChanged(g.c_2 lifecycleState, g.b_2 lifecycleEvent) {
    }

    public void onStart() {
    }
}
