/*
 * Adds a setter and a set that takes a receiver to a one-receiver property.
 */
package app.di.registry;

public interface KMutableProperty2 extends KProperty1, KPropertyBase {
    void set(Object receiver, Object value);

    KMutableProperty2Getter getSetter();
}
