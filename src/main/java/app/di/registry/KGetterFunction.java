/*
 * Joins a property getter with the zero-argument Kotlin function interface.
 */
package app.di.registry;

import kotlin.jvm.functions.Function0;

public interface KGetterFunction extends KPropertyGetter, Function0 {
}
