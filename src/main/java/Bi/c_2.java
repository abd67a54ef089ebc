/*
 * Keeps one shared b_2 instance in the static field a.
 */
package Bi;

public abstract class c_2 {
    public static final b_2 a = new b_2();
}
