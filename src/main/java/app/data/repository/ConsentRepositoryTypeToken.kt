/*
 * Captures UpdateCallSettingsUseCase as a Kodein TypeReference; the Int constructor ignores its
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.data.repository

import app.call.settings.UpdateCallSettingsUseCase
import org.kodein.type.TypeReference

class ConsentRepositoryTypeToken() : TypeReference<UpdateCallSettingsUseCase>() {
    constructor(i: Int) : this()
}
