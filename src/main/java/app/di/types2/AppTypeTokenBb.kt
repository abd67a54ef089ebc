/*
 * Kodein type token that captures NewMessagesInOtherProfilesChecker through TypeReference; the
 * extra Int constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.messaging2.NewMessagesInOtherProfilesChecker
import org.kodein.type.TypeReference

internal class AppTypeTokenBb(): TypeReference<NewMessagesInOtherProfilesChecker>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
