/*
 * Class with no members of its own that only implements Xh.a_2.
 */
package Bi;

public final class b_2 implements Xh.a_2 {}
