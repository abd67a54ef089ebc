/*
 * Dependency factory that builds a new i_2 on each get() call. Two inputs come from providers,
 * queried through get() at build time. The other six are read from the a field of value holders
 * and cast to their expected types. The two Boolean values are unboxed, so a null in either holder
 * throws NullPointerException.
 */
package auth;

import De.p_2;

import Pf.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AuthPresenterFactory implements qh.d_2 {
    public final qh.e_2 configHolder;
    public final uh.a_2 configProvider;
    public final qh.e_2 deviceIdHolder;
    public final qh.e_2 eventHolder;
    public final qh.e_2 isSandboxHolder;
    public final qh.e_2 isTestModeHolder;
    public final uh.a_2 sessionProvider;
    public final qh.e_2 trackerHolder;

    public AuthPresenterFactory(uh.a_2 provider, uh.a_2 provider2, qh.e_2 valueHolder, qh.e_2 valueHolder2, qh.e_2 valueHolder3, qh.e_2 valueHolder4, qh.e_2 valueHolder5, qh.e_2 valueHolder6) {
        this.sessionProvider = provider;
        this.configProvider = provider2;
        this.trackerHolder = valueHolder;
        this.eventHolder = valueHolder2;
        this.isTestModeHolder = valueHolder3;
        this.configHolder = valueHolder4;
        this.deviceIdHolder = valueHolder5;
        this.isSandboxHolder = valueHolder6;
    }

    @Override
    public final Object get() {
        // Both providers are queried on every get(), so each new i_2 receives whatever they return
        // at that moment.
        Function1 function1 = (Function1) this.sessionProvider.get();
        Function1 function12 = (Function1) this.configProvider.get();
        p_2 tracker = (p_2) this.trackerHolder.a;
        If.i_2 event = (If.i_2) this.eventHolder.a;
        boolean isTestMode = (Boolean) this.isTestModeHolder.a;
        zh.h_2 config = (zh.h_2) this.configHolder.a;
        Function0 deviceId = (Function0) this.deviceIdHolder.a;
        boolean isSandbox = (Boolean) this.isSandboxHolder.a;
        // The argument order must match i_2's constructor: two functions, tracker, event,
        // test-mode flag, config, device id supplier, then the sandbox flag.
        return new i_2(function1, function12, tracker, event, isTestMode, config, deviceId, isSandbox);
    }
}
