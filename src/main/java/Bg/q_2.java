/*
 * Holds a fixed string a, a settable g.d_2 field b, and a shared p_2 built with 0.
 */
package Bg;

public final class q_2 {
    public static final p_2 c = new p_2(0);
    public g.d_2 b;
    public final String a;

    public q_2(String str) {
        this.a = str;
    }
}
