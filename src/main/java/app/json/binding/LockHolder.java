/*
 * Offers one static object for unrelated code to synchronize on.
 */
package app.json.binding;

public abstract class LockHolder {
    public static final Object lock = new Object();
}
