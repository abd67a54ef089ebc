/*
 * Kodein type token whose TypeReference supertype fixes SocketEventsConverter as the captured
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import com.calvavex.shared.websocket.SocketEventsConverter
import org.kodein.type.TypeReference

class SocketEventsConverterTypeToken1 : TypeReference<SocketEventsConverter>()
