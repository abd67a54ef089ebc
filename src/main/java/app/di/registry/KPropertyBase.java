/*
 * Adds a setter of member-function type to a property with a getter.
 */
package app.di.registry;

public interface KPropertyBase extends KPropertyWithGetter {
    KMemberFunction getSetter();
}
