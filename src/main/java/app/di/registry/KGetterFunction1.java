/*
 * Joins a property getter with the one-argument Kotlin function interface.
 */
package app.di.registry;

import kotlin.jvm.functions.Function1;

public interface KGetterFunction1 extends KPropertyGetter, Function1 {
}
