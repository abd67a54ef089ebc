package app.di.types2

import app.messaging2.MessagingSync
import org.kodein.type.r_2 as TypeReference

/**
 * This is another MessagingSync token; its type argument matches AppTypeTokenCc.
 */
internal class AppTypeTokenJj(): TypeReference<MessagingSync>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
