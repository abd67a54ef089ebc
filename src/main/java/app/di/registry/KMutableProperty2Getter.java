/*
 * Joins a member function with the two-argument Kotlin function interface; KMutableProperty2
 * returns it as its setter.
 */
package app.di.registry;

import kotlin.jvm.functions.Function2;

public interface KMutableProperty2Getter extends KMemberFunction, Function2 {
}
