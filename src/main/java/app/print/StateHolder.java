/*
 * Pairs a fixed value with a mutable flag that starts false.
 */
package app.print;

public final class StateHolder {

    public boolean flag;
    public final Object value;

    public StateHolder(Object obj) {
        value = obj;
    }
}
