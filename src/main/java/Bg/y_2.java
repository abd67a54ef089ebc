/*
 * Subclass of z_2 with shared instance b built with false; Bg.f_2 passes it to l7.x_2.K.
 */
package Bg;

public final class y_2 extends z_2 {
    public static final y_2 b = new y_2(false);

    public y_2(boolean z) {
        super(z);
    }
}
