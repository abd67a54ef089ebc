/*
 * Subclassing Kodein's TypeReference captures UpdateCallSettingsUseCase as a runtime generic type
 * token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package practicelist

import app.call.settings.UpdateCallSettingsUseCase
import org.kodein.type.TypeReference

internal class PracticeRepositoryToken : TypeReference<UpdateCallSettingsUseCase>()
