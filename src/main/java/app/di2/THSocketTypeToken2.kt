/*
 * Kodein type token whose TypeReference supertype fixes THSocket as the captured type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import com.calvavex.shared.websocket.THSocket
import org.kodein.type.TypeReference

class THSocketTypeToken2 : TypeReference<THSocket>()
