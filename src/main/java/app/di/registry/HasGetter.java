/*
 * Gives access to a property's getter function through getGetter.
 */
package app.di.registry;

public interface HasGetter {
    KPropertyWithGetter getGetter();
}
