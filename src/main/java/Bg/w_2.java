/*
 * Subclass of z_2 whose one shared instance, b, is built with true.
 */
package Bg;

public final class w_2 extends z_2 {
    public static final w_2 b = new w_2(true);

    public w_2(boolean z) {
        super(z);
    }
}
