package app.call.ui

/**
 * Where the call's connection stands, from loading the room to leaving it.
 */
enum class ConnectionState {
    LOADING,
    CONNECTING,
    WAITING_HOST,
    CONNECTED,
    RECONNECTING,
    DISCONNECTED,
    DECLINED_JOIN,
}
