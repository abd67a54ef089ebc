/*
 * Holds one shared instance of a class that has no other members.
 */
package app.http2;

public final class ConstantHolder {
    public static final ConstantHolder INSTANCE = new ConstantHolder();
}
