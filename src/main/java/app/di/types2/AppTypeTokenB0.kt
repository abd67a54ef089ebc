/*
 * Kodein type token that captures NotificationSettings through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.settings.NotificationSettings
import org.kodein.type.TypeReference

internal class AppTypeTokenB0(): TypeReference<NotificationSettings>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
