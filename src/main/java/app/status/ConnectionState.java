/*
 * Connection lifecycle states, each paired with a fixed int code running from -1 for Unknown up to
 * 8 for Fail in declaration order.
 */
package app.status;

public enum ConnectionState {
    Unknown(-1),
    Init(0),
    Connecting(1),
    FinishConnecting(2),
    Updating(3),
    FinishUpdating(4),
    Reconnecting(5),
    Disconnecting(6),
    FinishDisconnecting(7),
    Fail(8);

    /**
     * Kotlin entries list, built once at class load from values().
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int value;

    ConnectionState(int value) {
        this.value = value;
    }
}
