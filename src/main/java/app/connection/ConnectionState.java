package app.connection;

import kotlin.enums.EnumEntries;

/**
 * Lifecycle states that MessagingSocket moves through via updateState.
 */
public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED;

    private static final EnumEntries $ENTRIES = Mk.a_2.v(values());

    ConnectionState() {
    }
}
