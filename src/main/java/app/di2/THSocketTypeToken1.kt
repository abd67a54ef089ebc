package app.di2

import com.calvavex.shared.websocket.THSocket
import org.kodein.type.r_2 as TypeReference

/**
 * Subclass keeps THSocket as its generic supertype argument, readable despite erasure.
 */
class THSocketTypeToken1 : TypeReference<THSocket>()
