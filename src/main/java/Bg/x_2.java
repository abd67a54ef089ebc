/*
 * Subclass of z_2 whose one shared instance, b, is built with false.
 */
package Bg;

public final class x_2 extends z_2 {
    public static final x_2 b = new x_2(false);

    public x_2(boolean z) {
        super(z);
    }
}
