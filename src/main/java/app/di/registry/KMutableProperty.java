/*
 * Adds a setter and a direct set to a property read without a receiver.
 */
package app.di.registry;

public interface KMutableProperty extends KProperty0, KPropertyBase {
    KFunctionType getSetter();

    void set(Object value);
}
