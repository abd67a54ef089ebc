/*
 * Captures the THSocket type as a Kodein type reference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.meeting.session

import com.calvavex.shared.websocket.THSocket

class SocketType : org.kodein.type.TypeReference<THSocket>()
