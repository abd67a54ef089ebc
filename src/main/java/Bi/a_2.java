/*
 * Enum with three levels, WARNING, ERROR and HIDDEN, in that declared order.
 */
package Bi;

public enum a_2 {
    WARNING,
    ERROR,
    HIDDEN;

    private static final Ch.a_2 $ENTRIES = Mk.a_2.v(values());
}
