/*
 * Captures the generic type LocalPreferences as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.prefs.LocalPreferences
import org.kodein.type.TypeReference

internal class ProfileLinkTypeToken() : TypeReference<LocalPreferences>() {
    constructor(i: Int) : this()
}
