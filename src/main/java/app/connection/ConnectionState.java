package app.connection;

/**
 * Lifecycle states that MessagingSocket moves through via setState.
 */
public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED;

    ConnectionState() {
    }
}
