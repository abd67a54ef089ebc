package app.di.types2

import app.messaging2.NewMessagesInOtherProfilesChecker
import org.kodein.type.r_2 as TypeReference

/**
 * This is another NewMessagesInOtherProfilesChecker token; its type argument matches
 * AppTypeTokenBb.
 */
internal class AppTypeTokenIi(): TypeReference<NewMessagesInOtherProfilesChecker>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
