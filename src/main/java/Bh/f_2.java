/*
 * Keeps a settable static b and a constant a, an A2.b_2 built from null, null, null and 4.
 */
package Bh;

public abstract class f_2 {

    public static A2.b_2 b;

    public static final A2.b_2 a = new A2.b_2(null, null, null, 4);
}
