/*
 * Kodein type token for Sha256Hex (aliased PasscodeState); its Int constructor parameter is
 * unused.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.clients.screens

import org.kodein.type.TypeReference
import crypto.Sha256Hex as PasscodeState

class PasscodeStateTypeToken() : TypeReference<PasscodeState>() {
    constructor(mode: Int) : this()
}
