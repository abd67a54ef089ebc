/*
 * Joins a member function with the one-argument Kotlin function interface.
 */
package app.di.registry;

import kotlin.jvm.functions.Function1;

public interface KFunctionType extends KMemberFunction, Function1 {
}
