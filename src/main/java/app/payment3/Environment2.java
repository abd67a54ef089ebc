/*
 * Two environments, each with an integer that getValue returns: Production gives 1 and Test gives
 * 3.
 */
package app.payment3;

public enum Environment2 {
    Production(1),
    Test(3);

    Environment2(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }

    private final int value;
}
