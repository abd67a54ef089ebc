/*
 * Dependency factory that assembles a new m_2 each time get() is called. The session function and
 * the token store come from providers and are looked up again on every call. The other seven
 * values are read from the a field of fixed holders. Compared with AuthPresenterFactory, this one
 * takes a parameter map and a token store in place of a second provider function.
 */
package auth;

import De.p_2;

import Pf.m_2;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AuthPresenterStateFactory implements qh.d_2 {
    public final qh.e_2 configHolder;
    public final qh.e_2 deviceIdHolder;
    public final qh.e_2 eventHolder;
    public final qh.e_2 isSandboxHolder;
    public final qh.e_2 isTestModeHolder;
    public final qh.e_2 paramsMapHolder;
    public final uh.a_2 sessionProvider;
    public final uh.a_2 tokenStoreProvider;
    public final qh.e_2 trackerHolder;

    public AuthPresenterStateFactory(uh.a_2 provider, qh.e_2 valueHolder, qh.e_2 valueHolder2, qh.e_2 valueHolder3, qh.e_2 valueHolder4, qh.e_2 valueHolder5, qh.e_2 valueHolder6, qh.e_2 valueHolder7, uh.a_2 provider2) {
        this.sessionProvider = provider;
        this.trackerHolder = valueHolder;
        this.eventHolder = valueHolder2;
        this.isTestModeHolder = valueHolder3;
        this.configHolder = valueHolder4;
        this.paramsMapHolder = valueHolder5;
        this.deviceIdHolder = valueHolder6;
        this.isSandboxHolder = valueHolder7;
        this.tokenStoreProvider = provider2;
    }

    @Override
    public final Object get() {
        Function1 function1 = (Function1) this.sessionProvider.get();
        p_2 tracker = (p_2) this.trackerHolder.a;
        If.i_2 event = (If.i_2) this.eventHolder.a;
        // Unboxing the holder's Boolean throws NullPointerException if the holder stores null; the
        // sandbox flag below has the same rule.
        boolean isTestMode = (Boolean) this.isTestModeHolder.a;
        zh.h_2 config = (zh.h_2) this.configHolder.a;
        // The cast checks only that the value is a Map. Its key and value types are not checked.
        Map paramsMap = (Map) this.paramsMapHolder.a;
        Function0 deviceId = (Function0) this.deviceIdHolder.a;
        boolean isSandbox = (Boolean) this.isSandboxHolder.a;
        // Because the token store comes from a provider, it is fetched fresh on each get().
        Jf.a_2 tokenStore = (Jf.a_2) this.tokenStoreProvider.get();
        // The arguments must keep m_2's constructor order, with the parameter map between config
        // and the device id supplier and the token store last.
        return new m_2(function1, tracker, event, isTestMode, config, paramsMap, deviceId, isSandbox, tokenStore);
    }
}
