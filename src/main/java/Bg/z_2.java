/*
 * Abstract base that hands its boolean straight to te.f_2 and adds nothing else.
 */
package Bg;

public abstract class z_2 extends te.f_2 {
    public z_2(boolean z) {
        super(z);
    }
}
