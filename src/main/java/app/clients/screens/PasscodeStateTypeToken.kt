package app.clients.screens

import org.kodein.type.TypeReference
import passcode.PasscodeState

class PasscodeStateTypeToken() : TypeReference<PasscodeState>() {
    /**
     * The mode argument is ignored, so both constructors build the same token.
     */
    constructor(mode: Int) : this()
}
