/*
 * Kodein type token capturing MessagingSync through TypeReference; the Int constructor ignores its
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.messaging2.MessagingSync
import org.kodein.type.TypeReference

internal class AppTypeTokenJj(): TypeReference<MessagingSync>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
