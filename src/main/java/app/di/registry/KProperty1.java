/*
 * Property read from a given receiver, through get or as a one-argument function, with a narrowed
 * getter type.
 */
package app.di.registry;

import kotlin.jvm.functions.Function1;

public interface KProperty1 extends KPropertyWithGetter, Function1 {
    Object get(Object receiver);

    KGetterFunction1 getGetter();
}
