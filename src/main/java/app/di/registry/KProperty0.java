/*
 * Property read with no receiver, through get or by invoking it as a zero-argument function, with
 * a narrowed getter type.
 */
package app.di.registry;

import kotlin.jvm.functions.Function0;

public interface KProperty0 extends KPropertyWithGetter, Function0 {
    Object get();

    Object getDelegate();

    KGetterFunction getGetter();
}
