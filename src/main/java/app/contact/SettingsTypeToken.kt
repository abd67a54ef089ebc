/*
 * Captures the generic type ProfileRepository as a Kodein TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.contact

import app.data.repository.ProfileRepository
import org.kodein.type.TypeReference

internal class SettingsTypeToken() : TypeReference<ProfileRepository>() {
    constructor(i: Int) : this()
}
