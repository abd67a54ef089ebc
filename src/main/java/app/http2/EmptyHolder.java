/*
 * Holds one shared instance of a class that has no other members.
 */
package app.http2;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
