/*
 * Combines a function with access to a getter through HasGetter.
 */
package app.di.registry;

public interface KMemberFunction extends HasGetter, KFunction {
}
