package app.di.types2

import app.strings.StringProvider
import org.kodein.type.r_2 as TypeReference

/**
 * This is another StringProvider token; its type argument matches AppTypeTokenS.
 */
internal class AppTypeTokenY(): TypeReference<StringProvider>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
