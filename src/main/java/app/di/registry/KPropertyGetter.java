/*
 * Getter of a property, typed as a function that also exposes a getter.
 */
package app.di.registry;

public interface KPropertyGetter extends HasGetter, KFunction {
}
