package com.calvavex.shared.websocket

/** The room channel's connection status, as [THSocket] reports it. */
sealed class SocketConnectionEvent {
    object SocketConnecting : SocketConnectionEvent()
    object SocketConnected : SocketConnectionEvent()
    object SocketDisconnected : SocketConnectionEvent()
}
